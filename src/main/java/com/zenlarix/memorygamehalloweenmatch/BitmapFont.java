/*
 * Loads a bitmap font from a text description in the assets and draws strings with it on a Canvas.
 * A constructor reads the description through a small state machine: an IMAGE line naming the
 * atlas image, then COMMOND_WIDTH, COMMOND_HEIGHT and NUM_OF_CHAR, then one CHAR line per glyph
 * giving its character, x, y and width. Each glyph is then cut out of the atlas into fontImage,
 * and scaled when a scale is given. Drawing finds each character's glyph by binary search over
 * mapChar and moves right by the glyph width plus CHAR_SPACE, or by spacewidth for characters the
 * font lacks. Measuring uses the same rules, so right and centre alignment match what is drawn.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class BitmapFont {
    //	 Load font từ file .txt (file txt phải dúng format)
//  & bitmap ảnh
    public static int ALIGN_LEFT = 0;
    /**
     * Any align value other than ALIGN_LEFT or ALIGN_RIGHT is drawn centred, not only
     * ALIGN_CENTER.
     */
    public static int ALIGN_RIGHT = 1;
    public static int ALIGN_CENTER = 2;
    /**
     * Static, so a change here affects every font instance; CHAR_SPACE is added after each known
     * glyph in both drawing and measuring.
     */
    static public int CHAR_SPACE = 1;
    static public int LINE_SPACE = 5;
    /**
     * Static working buffer for the constructor's parse: each line is cut off the front as it is
     * read, and the buffer is set to null once parsing ends.
     */
    public static String StrString = "";

    public static int numLines = 0;
    private int numOfChar = 0;
    /**
     * Used as the advance for any character that is not in mapChar, not just for the space.
     */
    private int spacewidth = 12;
    private char spaceChar = ' ';
    private int charIndex = -1;
    int[] infowrap = new int[100];
    /**
     * Stays 1 unless the three-argument constructor sets it. It scales the glyph bitmaps and
     * charWidth when they are loaded, but fontHeight keeps its unscaled value, so line steps use
     * the unscaled height.
     */
    float scale = 1;

    /**
     * path is an asset path; isUnicode chooses UTF-8 decoding over the platform default charset.
     */
    public BitmapFont(String path, boolean isUnicode) {

        matrix = new Matrix();

        StrString = readTextFile(path, isUnicode);
        int iSpt = 0;                // Index of current Split
        int iEnd = 0;
        int s = 0;                    // state
        int numCharIsRead = 0;
        String strNameImageFont = "";

        //Split dòng strString bằng dấu \n\r
        String LineSpan = "\n\r";
        // Lines are split on "\n\r" only if that pair appears somewhere in the text; otherwise
        // they are split on "\n".
        if (StrString.indexOf(LineSpan) < 0) {
            LineSpan = "\n";
        }
        // A last line without a line end is read like the others.
        if (!StrString.endsWith(LineSpan)) StrString += LineSpan;

        // s is the parse state: 0 waits for IMAGE, 1 for COMMOND_WIDTH, 2 for COMMOND_HEIGHT, 3
        // reads NUM_OF_CHAR, and 4 reads CHAR lines until numOfChar are stored. In states 0, 1, 2
        // and 4, lines without the expected keyword are skipped. If the text runs out first, the
        // constructor returns without cutting any glyphs.
        while (s < 5) {
            iSpt = StrString.indexOf(LineSpan);
            if (iSpt < 0)
                return;
            String line = StrString.substring(0, iSpt);
            // The rest of the text is taken from iSpt + 1, so with a two-character separator its
            // second character starts the next line, and trim removes it.
            StrString = StrString.substring(iSpt + 1);
            line = line.trim();
            switch (s) {
                case 0:
                    iSpt = line.indexOf("IMAGE");
                    if (iSpt == 0) {
                        // The value is everything after the first space, trimmed; for example,
                        // "IMAGE font.png" gives "font.png".
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        strNameImageFont = line.trim();
                        s++;
                    }
                    break;
                case 1:
                    iSpt = line.indexOf("COMMOND_WIDTH");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        fontWidth = Integer.parseInt(line.trim());
                        s++;
                    }
                    break;
                case 2:
                    iSpt = line.indexOf("COMMOND_HEIGHT");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        fontHeight = Integer.parseInt(line.trim());
                        s++;
                    }
                    break;
                case 3:
                    iSpt = line.indexOf("NUM_OF_CHAR");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        numOfChar = Integer.parseInt(line.trim());
                        fontImage = new Bitmap[numOfChar];
                        charPosX = new int[numOfChar];
                        charPosY = new int[numOfChar];
                        mapChar = new char[numOfChar];
                        charWidth = new int[numOfChar];
                    }
                    // State 3 moves on after one line whether or not it matched, so NUM_OF_CHAR
                    // must be the first line after COMMOND_HEIGHT, or the glyph arrays are never
                    // created.
                    s++;
                    break;
                case 4:
                    // Example: "CHAR A 10 20 8" becomes "A 10 20 8", so c is 'A', x is 10, y is 20
                    // and w is 8. The character is read after trim, so a space cannot be listed,
                    // and spaces always use spacewidth.
                    iSpt = line.indexOf("CHAR");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1).trim();
                        char c = line.charAt(0);

                        int x = -1;
                        int y = -1;
                        int w = -1;
                        iSpt = line.indexOf(" ");
                        iEnd = line.indexOf(" ", iSpt + 1);
                        x = Integer.parseInt(line.substring(iSpt + 1, iEnd).trim());
                        line = line.substring(iEnd + 1).trim();

                        iSpt = line.indexOf(" ");

                        y = Integer.parseInt(line.substring(0, iSpt).trim());
                        line = line.substring(iSpt + 1).trim();
                        iSpt = line.indexOf(" ");
                        w = Integer.parseInt(line.trim());

                        charPosX[numCharIsRead] = x;
                        charPosY[numCharIsRead] = y;
                        mapChar[numCharIsRead] = c;
                        charWidth[numCharIsRead] = w;
                        numCharIsRead++;
                        // After numOfChar CHAR lines the state becomes 5, the loop ends, and any
                        // later lines are never read.
                        if (numCharIsRead >= numOfChar) {
                            s++;
                        }

                    }
                    break;
                case 5:
                    s++;
                    break;

                default:
                    break;
            }
        }
        // Each glyph is cut as a region charWidth[i] wide and fontHeight tall at (charPosX[i],
        // charPosY[i]), so every glyph shares one height.
        StrString = null;
        Bitmap temp = T.loadImageFromAsset(strNameImageFont);
        Log.d("Width", " " + temp.getWidth());
        Log.d("height", " " + temp.getHeight());
        for (int i = 0; i < numOfChar; i++) {
            fontImage[i] = Bitmap.createBitmap(temp, charPosX[i], charPosY[i], charWidth[i], fontHeight);
        }
    }

    /**
     * Parses exactly as the two-argument constructor does; it differs only when cutting glyphs,
     * where each glyph is also scaled by _Scale.
     */
    public BitmapFont(String path, boolean isUnicode, float _Scale) {
        scale = _Scale;
        matrix = new Matrix();

        StrString = readTextFile(path, isUnicode);
        int iSpt = 0;                // Index of current Split
        int iEnd = 0;
        int s = 0;                    // state
        int numCharIsRead = 0;
        String strNameImageFont = "";

        //Split dòng strString bằng dấu \n\r
        String LineSpan = "\n\r";
        if (StrString.indexOf(LineSpan) < 0) {
            LineSpan = "\n";
        }
        // A last line without a line end is read like the others.
        if (!StrString.endsWith(LineSpan)) StrString += LineSpan;

        while (s < 5) {
            iSpt = StrString.indexOf(LineSpan);
            if (iSpt < 0)
                return;
            String line = StrString.substring(0, iSpt);
            StrString = StrString.substring(iSpt + 1);
            line = line.trim();
            switch (s) {
                case 0:
                    iSpt = line.indexOf("IMAGE");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        strNameImageFont = line.trim();
                        s++;
                    }
                    break;
                case 1:
                    iSpt = line.indexOf("COMMOND_WIDTH");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        fontWidth = Integer.parseInt(line.trim());
                        s++;
                    }
                    break;
                case 2:
                    iSpt = line.indexOf("COMMOND_HEIGHT");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        fontHeight = Integer.parseInt(line.trim());
                        s++;
                    }
                    break;
                case 3:
                    iSpt = line.indexOf("NUM_OF_CHAR");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1, line.length());
                        numOfChar = Integer.parseInt(line.trim());
                        fontImage = new Bitmap[numOfChar];
                        charPosX = new int[numOfChar];
                        charPosY = new int[numOfChar];
                        mapChar = new char[numOfChar];
                        charWidth = new int[numOfChar];
                    }
                    s++;
                    break;
                case 4:
                    iSpt = line.indexOf("CHAR");
                    if (iSpt == 0) {
                        line = line.substring(line.indexOf(" ") + 1).trim();
                        char c = line.charAt(0);

                        int x = -1;
                        int y = -1;
                        int w = -1;
                        iSpt = line.indexOf(" ");
                        iEnd = line.indexOf(" ", iSpt + 1);
                        x = Integer.parseInt(line.substring(iSpt + 1, iEnd).trim());
                        line = line.substring(iEnd + 1).trim();

                        iSpt = line.indexOf(" ");

                        y = Integer.parseInt(line.substring(0, iSpt).trim());
                        line = line.substring(iSpt + 1).trim();
                        iSpt = line.indexOf(" ");
                        w = Integer.parseInt(line.trim());

                        charPosX[numCharIsRead] = x;
                        charPosY[numCharIsRead] = y;
                        mapChar[numCharIsRead] = c;
                        charWidth[numCharIsRead] = w;
                        numCharIsRead++;
                        if (numCharIsRead >= numOfChar) {
                            s++;
                        }

                    }
                    break;
                case 5:
                    s++;
                    break;

                default:
                    break;
            }
        }
        StrString = null;
        Bitmap temp = T.loadImageFromAsset(strNameImageFont);
        Log.d("Width", " " + temp.getWidth());
        Log.d("height", " " + temp.getHeight());
        for (int i = 0; i < numOfChar; i++) {
            Bitmap temp1 = Bitmap.createBitmap(temp, charPosX[i], charPosY[i], charWidth[i], fontHeight);
            // charWidth is overwritten with the scaled width, truncated, so later measuring and
            // drawing use scaled advances; for example, width 9 at scale 1.5 becomes 13.
            charWidth[i] = (int) (charWidth[i] * scale);
            fontImage[i] = Bitmap.createScaledBitmap(temp1, charWidth[i],
                    (int) (fontHeight * scale), true);
        }
    }

    /**
     * Returns the path up to and including the last '/', so "fonts/a.txt" gives "fonts/". It
     * returns null when there is no slash or the only slash is at index 0.
     */
    public String getDirectoryOfFile(String pathOfFile) {
        int iLastSlash = pathOfFile.lastIndexOf('/');
        String strDir = null;
        if (iLastSlash > 0) {
            strDir = pathOfFile.substring(0, iLastSlash + 1);
        }
        return strDir;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Without isUTF8File the
     * bytes are decoded with the platform default charset; an IOException is only printed.
     */
    public static String readTextFile(String strFilePath, boolean isUTF8File) {
        AssetManager am = MainActivity.activity.getAssets();

        byte[] buffer = null;
        try {
            InputStream is = am.open(strFilePath);
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str_data = null;
        if (isUTF8File == false) {
            str_data = new String(buffer);
        } else {
            try {
                str_data = new String(buffer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str_data;
    }

    private char[] mapChar;//Mang nay de chua cac CHAR ban map
    private int[] charWidth;//Mang nay de chua chieu rong cua cac CHAR
    private int[] charPosX;//Mang nay de chua vi tri cua cac CHAR tren image
    private int[] charPosY;//Mang nay de chua vi tri cua cac CHAR tren image

    /**
     * Index i in mapChar, charWidth, charPosX, charPosY and fontImage always refers to the same
     * glyph, in the order of the CHAR lines.
     */
    public Bitmap[] fontImage;

    private int fontWidth;
    /**
     * Used as the crop height for every glyph and as the step down for each new line of text.
     */
    private int fontHeight;


    /*Tim kiem doi xung (Binary Search)
     *Muc dich: tim kiem va tra ve vi tri cua CHAR map trong mang mapChar
     *Quy tac: la ham private vi nguoi su dung khong the tu goi truc tiep ham nay.
     */
    private int MapChar(char ch) {
        // This is a binary search, so the CHAR lines must be sorted by ascending char code, or
        // some characters are missed and drawn as blank gaps. For example, looking up '2' in
        // {'0','1','2'} sets mid to 1, finds '1' < '2', moves left to 2, and matches at 2. It
        // returns -1 when the character is absent.
        int iLeftIndex = 0;
        int iRightIndex = numOfChar - 1;
        int iMiddleIndex = -1;
        while (iLeftIndex <= iRightIndex) {
            iMiddleIndex = (iLeftIndex + iRightIndex) >> 1;
            if (mapChar[iMiddleIndex] == ch) {
                return iMiddleIndex;
            } else if (mapChar[iMiddleIndex] < ch) {
                iLeftIndex = iMiddleIndex + 1;
            } else {
                iRightIndex = iMiddleIndex - 1;
            }
        }
        return -1;
    }

    /*Ve 1 buc anh CHAR tai toa do [x,y] (goc trai tren); align khong duoc dung
     */
    public void drawChar(Canvas canvas, char ch, int x, int y, int align) {
        // An unknown character draws nothing and returns no advance, so callers place each
        // character themselves.
        charIndex = MapChar(ch);
        if (charIndex >= 0) {
            canvas.drawBitmap(fontImage[charIndex], x, y, null);
        }
    }

    /*Tinh toan chieu rong cua string
     *Muc dich: day	la ham tinh chieu rong cua st (gia tri byte la chi so trong charWidth)
     */
    public int stringWidth(byte[] st) {
        int width = 0;
        for (int i = 0; i < st.length; i++) {
            // Each non-negative byte is used directly as an index into charWidth, without MapChar,
            // so the bytes must be glyph indices below numOfChar; any negative byte counts as
            // spacewidth.
            if (st[i] >= 0)
                width += (charWidth[st[i]] + CHAR_SPACE);
            else
                width += spacewidth;
        }
        return width;
    }

    /*Tinh toan chieu rong cua string
     *Muc dich: day	la ham tinh chieu rong cua st, dung lai o byte -3
     *Quy tac: la ham public de cho nguoi su dung goi
     */
    public int substringWidth(byte[] st, int start, int len) {
        int width = 0;
        // end is clipped to the array length, and measuring stops early at a byte of -3.
        int end = start + len;
        if (end > st.length)
            end = st.length;
        for (int i = start; i < end; i++) {
            if (st[i] == -3)
                break;
            // Unlike stringWidth(byte[]), this overload casts each byte to a char and looks it up
            // in mapChar.
            int index = MapChar((char) st[i]);
            if (index >= 0)
                width += (charWidth[index] + CHAR_SPACE);
            else
                width += spacewidth;
        }
        return width;
    }

    /*Tinh toan chieu rong cua string
     *Muc dich: day	la ham tinh chieu rong cua st
     *Quy tac: la ham public de cho nguoi su dung goi
     */
    public int stringWidth(String st) {
        return substringWidth(st, 0, st.length());

    }

    /*Tinh toan chieu rong cua string, dung lai o ky tu xuong dong
     *Muc dich: day	la ham tinh chieu rong cua st
     *Quy tac: la ham public de cho nguoi su dung goi
     */
    public int substringWidth(String st, int start, int len) {
        int width = 0;
        int end = start + len;
        if (end > st.length())
            end = st.length();
        for (int i = start; i < end; i++) {
            char ch = st.charAt(i);
            int index = MapChar(ch);
            // A '\n' (code 10) ends the measurement, so the result is the width of only the first
            // line in the range.
            if (ch == 10)
                break;
            // The trailing CHAR_SPACE is counted too; for example, "AB" with glyph widths 8 and 6
            // measures 9 + 7 = 16.
            if (index >= 0) {
                width += (charWidth[index] + CHAR_SPACE);

            } else
                width += spacewidth;
        }
        return width;
    }

    /*Ve chuoi (String) tren toa do [x,y]
     *align: ALIGN_LEFT, ALIGN_RIGHT, con lai la can giua
     */
    public void drawString(Canvas canvas, String st, int x, int y, int align) {
        drawSubstring(canvas, st, 0, st.length(), x, y, align);
    }

    /*Ve chuoi va tu dong xuong dong khi vuot qua limited_Width
     */
    public void drawString(Canvas canvas, String st, int x, int y,
                           int limited_Width, int align) {
        // beginStr marks the start of the pending line and beginStrTmp the last space seen. A '\n'
        // draws the pending text and starts the next line after it. If the text from beginStr up
        // to, but not including, i is wider than limited_Width, the line breaks at the last space
        // when that space lies after beginStr, and the space is skipped; otherwise it breaks just
        // before i. y moves down by fontHeight before each line, so the first line appears one
        // fontHeight below the given y.
        int beginStr = 0, beginStrTmp = 0;
        for (int i = 0; i < st.length(); i++) {
            char ch = st.charAt(i);
            if (ch == 32) {
                beginStrTmp = i;
            }
            if (ch == 10) {
                y += fontHeight;
                drawSubstring(canvas, st, beginStr, i - beginStr, x, y, align);
                beginStr = i + 1;
                continue;
            } else if (substringWidth(st, beginStr, i - beginStr) > limited_Width) {
                y += fontHeight;
                if (beginStrTmp > beginStr) {
                    drawSubstring(canvas, st, beginStr, beginStrTmp - beginStr,
                            x, y, align);
                    beginStr = beginStrTmp + 1;
                } else {
                    drawSubstring(canvas, st, beginStr, i - beginStr, x, y,
                            align);
                    beginStr = i;
                }
            }
            // The last character draws whatever text remains, including that character.
            if (i >= st.length() - 1) {
                y += fontHeight;
                drawSubstring(canvas, st, beginStr, i + 1 - beginStr, x, y,
                        align);
            }
        }
    }

    /*Ve mot phan cua chuoi (String) tren toa do [x,y]
     *align: ALIGN_LEFT, ALIGN_RIGHT, con lai la can giua
     */
    public void drawSubstring(Canvas canvas, String st, int start, int len,
                              int x, int y, int align) {
        // Alignment is set once from the width of the first line in the range. Right alignment
        // ends the text at x, and centring puts its midpoint at x; for example, a 40-pixel line
        // centred at x = 100 starts at 80.
        int end = start + len;
        if (end > st.length())
            end = st.length();
        int temp_x = x;
        if (align == ALIGN_LEFT)
            x = temp_x;
        else if (align == ALIGN_RIGHT) {
            x -= substringWidth(st, start, len);
        } else {
            x -= (substringWidth(st, start, len) >> 1);
        }

        for (int i = start; i < end; i++) {
            char ch = st.charAt(i);
            // Each embedded newline moves down by fontHeight and aligns the next line again around
            // the original x, kept in temp_x.
            if (ch != 10) {
                int pos = MapChar(ch);
                if (pos >= 0) {
                    canvas.drawBitmap(fontImage[pos], x, y, null);
                    x += (charWidth[pos] + CHAR_SPACE);
                } else {
                    x += spacewidth;
                }
            } else {
                if (align == ALIGN_LEFT)
                    x = temp_x;
                else if (align == ALIGN_RIGHT) {
                    // For a newline, the next line is realigned by measuring from after the '\n'
                    // to the end of the range.
                    x = temp_x - substringWidth(st, i + 1, start + len - i - 1);
                } else {
                    x = temp_x
                            - (substringWidth(st, i + 1, start + len - i - 1) >> 1);
                }
                y += fontHeight;
            }
        }
    }

    /**
     * Reset and reused for every glyph in the Paint overloads, holding only that glyph's
     * translation.
     */
    Matrix matrix;

    /**
     * Lays text out the same way as the overload without a Paint, but draws each glyph through the
     * matrix with the given paint, so the paint's alpha and filters apply.
     */
    public void drawString(Canvas canvas, String st, int x, int y, int align, Paint paint) {
        drawSubstring(canvas, st, 0, st.length(), x, y, align, paint);
    }

    public void drawSubstring(Canvas canvas, String st, int start, int len,
                              int x, int y, int align, Paint paint) {
        int end = start + len;
        if (end > st.length())
            end = st.length();
        int temp_x = x;
        if (align == ALIGN_LEFT)
            x = temp_x;
        else if (align == ALIGN_RIGHT) {
            x -= substringWidth(st, start, len);
        } else {
            x -= (substringWidth(st, start, len) >> 1);
        }

        for (int i = start; i < end; i++) {
            char ch = st.charAt(i);
            if (ch != 10) {
                int pos = MapChar(ch);
                if (pos >= 0) {

                    // The reset comes first because postTranslate adds to the matrix; without it,
                    // each glyph would be shifted by the positions of all earlier glyphs as well.
                    matrix.reset();
                    matrix.postTranslate(x, y);
                    canvas.drawBitmap(fontImage[pos], matrix, paint);
                    x += (charWidth[pos] + CHAR_SPACE);
                } else {
                    x += spacewidth;
                }
            } else {
                if (align == ALIGN_LEFT)
                    x = temp_x;
                else if (align == ALIGN_RIGHT) {
                    x = temp_x - substringWidth(st, i + 1, start + len - i - 1);
                } else {
                    x = temp_x
                            - (substringWidth(st, i + 1, start + len - i - 1) >> 1);
                }
                y += fontHeight;
            }
        }
    }

}
