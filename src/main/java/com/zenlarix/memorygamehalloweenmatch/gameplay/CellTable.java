/*
 * Runs the memory-card board: a face for each cell and a per-cell animation state that Draw
 * advances one step per frame. NewGame picks the grid, publishes its geometry through T and
 * pre-scales narrowed card copies for the flips. touch starts a flip on a tapped face-down card.
 * Draw compares two fully face-up cards, marks matches to fade out and mismatches to flip back,
 * and scores the level once every cell is matched. GameStatus runs hint reveals through the same
 * state array.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.Notice;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.zenlarix.memorygamehalloweenmatch.TBitmap2;

public class CellTable {

    int countRowIndex, countColIndex;

    int x, y;
    int cellCount;
    int rowIndex, colIndex;
    Paint paint_black;

    public CellTable() {
        paint_black = new Paint();
        paint_black.setColor(Color.BLACK);
    }

    /**
     * Face index per cell, 0 to 9; any two cells with equal values match.
     */
    static int[][] CARDINDEX;

    /**
     * Per-cell state: -1 removed, 0 face down, 1-8 turning up, 9 face up, 12-25 holding then
     * turning down, 26-30 fading after a match.
     */
    static int[][] CARD_SLIP_INDEX;

    TBitmap2 CARDS;

    /**
     * Five narrowed copies of each of the 16 card images, used as flip frames; image 15 is what a
     * face-down cell shows.
     */
    Bitmap[][] CARD_SLIPS;

    int selectx = -1;
    int selecty = -1;

    int delay = 0;

    TBitmap2 MAGIC;

    /**
     * The group index picks the grid size, and any value outside 0-3 keeps 4x4. The cell size
     * comes from the width, so for a 480-wide display with 4 columns it is (480-20)/4 = 115.
     */
    public void NewGame(int group, int level) {

        T.GAME_COL = 4;
        T.GAME_ROW = 4;
        GameStatus.LEV = "LEVEL " + (group + 1) + "." + level;

        switch (group) {
            case 0:
                T.GAME_COL = 4;
                T.GAME_ROW = 4;
                break;
            case 1:
                T.GAME_COL = 5;
                T.GAME_ROW = 4;
                break;
            case 2:
                T.GAME_COL = 6;
                T.GAME_ROW = 5;
                break;
            case 3:
                T.GAME_COL = 6;
                T.GAME_ROW = 6;
                break;
        }

        T.CELL_WIDTH = (T.DISPLAY_WIDTH - 20) / T.GAME_COL;
        // Centred in the height less 50, then scaled to 80%: for 800 high with 4 rows of 115, 375
        // - 230 = 145, then about 116.
        T.GAME_MINY = (T.DISPLAY_HEIGHT - 50) / 2 - T.GAME_ROW * T.CELL_WIDTH / 2;
        T.GAME_MINY *= 0.8f;
        T.GAME_HEIGHT = T.GAME_ROW * T.CELL_WIDTH;
        T.GAME_WIDTH = T.GAME_COL * T.CELL_WIDTH;
        T.GAME_MINX = (T.DISPLAY_WIDTH / 2) - T.GAME_WIDTH / 2;

        CARDS = new TBitmap2("card/cards4x4.png", 4, 4, T.CELL_WIDTH);

        CARD_SLIPS = new Bitmap[5][16];
        RandomCARDINDEX();

        slipwidth = new int[5];

        slipwidth[0] = (int) (T.CELL_WIDTH * 0.7f);
        slipwidth[1] = (int) (T.CELL_WIDTH * 0.45f);
        slipwidth[2] = (int) (T.CELL_WIDTH * 0.25f);
        slipwidth[3] = (int) (T.CELL_WIDTH * 0.12f);
        slipwidth[4] = (int) (T.CELL_WIDTH * 0.05f);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 16; j++)
                CARD_SLIPS[i][j] = Bitmap.createScaledBitmap(CARDS.bitmap[j], slipwidth[i], T.CELL_WIDTH, true);
        }

        // A new array is all zeros, so every cell starts face down until GameStatus.NewGame sets
        // each to 1 for the opening reveal.
        CARD_SLIP_INDEX = new int[T.GAME_ROW][];

        for (int i = 0; i < T.GAME_ROW; i++) {
            CARD_SLIP_INDEX[i] = new int[T.GAME_COL];

        }

        MAGIC = new TBitmap2("magic.png", 1, 5, T.CELL_WIDTH);

        T.STATUS_MINX = T.GAME_MINX + T.GAME_WIDTH;
        T.STATUS_MINY = 20;

        // Matched cells so far; the level is won when this equals cellCount.
        COUNT_DONE = 0;

    }

    int[] slipwidth;

    public static int COUNT_DONE = 0;

    /**
     * The first half gets random faces 0-9 and the second half copies it, so every face occurs an
     * even number of times and one face may form several pairs. cellCount is even for all four
     * grids (16, 20, 30, 36).
     */
    void RandomCARDINDEX() {
        cellCount = T.GAME_ROW * T.GAME_COL;

        int[] RANDOM = new int[cellCount];

        for (int i = 0; i < cellCount / 2; i++) {
            RANDOM[i] = T.random.nextInt(10);
        }

        for (int i = cellCount / 2; i < cellCount; i++) {
            RANDOM[i] = RANDOM[i - cellCount / 2];
        }

        // cellCount swaps between two random slots; when i1 equals i2 the swap changes nothing.
        for (int i = 0; i < cellCount; i++) {
            int i1 = T.random.nextInt(cellCount);
            int i2 = T.random.nextInt(cellCount);
            int j1 = RANDOM[i1];
            RANDOM[i1] = RANDOM[i2];
            RANDOM[i2] = j1;
        }

        int k = 0;
        CARDINDEX = new int[T.GAME_ROW][];
        for (int i = 0; i < T.GAME_ROW; i++) {
            CARDINDEX[i] = new int[T.GAME_COL];
            for (int j = 0; j < T.GAME_COL; j++) {
                CARDINDEX[i][j] = RANDOM[k];
                k++;
            }

        }


    }


    void LoadCards() {


    }

    int slipType;

    /**
     * Draws and then advances every cell, so animation speed follows the frame rate. Row-major
     * order decides which face-up card is compared first.
     */
    public void Draw(Canvas canvas) {

        for (rowIndex = 0; rowIndex < T.GAME_ROW; rowIndex++) {
            for (colIndex = 0; colIndex < T.GAME_COL; colIndex++) {
                if (CARD_SLIP_INDEX[rowIndex][colIndex] == -1) continue;
                if (CARD_SLIP_INDEX[rowIndex][colIndex] == 0) {
                    canvas.drawBitmap(CARDS.bitmap[15], T.GAME_MINX + colIndex * T.CELL_WIDTH,
                            T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                            null);
                    continue;
                }


                // States 1-4 draw the back at widths 0-3, narrowing. States 5-8 draw the face at
                // widths 3 down to 0, so state 6 gives 3-(6-5)=2. Eight frames bring the card to
                // 9.
                if (CARD_SLIP_INDEX[rowIndex][colIndex] < 9) {

                    if (CARD_SLIP_INDEX[rowIndex][colIndex] < 5) {
                        slipType = CARD_SLIP_INDEX[rowIndex][colIndex] - 1;
                        canvas.drawBitmap(CARD_SLIPS[slipType][15],
                                T.GAME_MINX + colIndex * T.CELL_WIDTH + T.CELL_WIDTH / 2 - slipwidth[slipType] / 2,
                                T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                                null);
                    } else {

                        slipType = 3 - (CARD_SLIP_INDEX[rowIndex][colIndex] - 5);
                        canvas.drawBitmap(CARD_SLIPS[slipType][CARDINDEX[rowIndex][colIndex]],
                                T.GAME_MINX + colIndex * T.CELL_WIDTH + T.CELL_WIDTH / 2 - slipwidth[slipType] / 2,
                                T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                                null);
                    }

                    CARD_SLIP_INDEX[rowIndex][colIndex]++;
                    continue;
                }

                // During a reveal a face-up card waits until INHINT is 1, then goes to 12 to turn
                // down. This Draw runs before GameStatus decrements INHINT, so the value 1 is seen
                // for one frame.
                if (CARD_SLIP_INDEX[rowIndex][colIndex] == 9) {
                    canvas.drawBitmap(CARDS.bitmap[CARDINDEX[rowIndex][colIndex]], T.GAME_MINX + colIndex * T.CELL_WIDTH,
                            T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                            null);

                    if (GameStatus.INHINT == 1) {
                        CARD_SLIP_INDEX[rowIndex][colIndex] = 12;
                        continue;
                    }

                    if (GameStatus.INHINT != 0) continue;


                    // A card is only compared when another card is also in state 9. Both cards
                    // leave state 9 here, so each card is judged once, and a third card that is
                    // up in the same frame waits for a partner.
                    for (otherRowIndex = 0; otherRowIndex < T.GAME_ROW; otherRowIndex++) {
                        for (otherColIndex = 0; otherColIndex < T.GAME_COL; otherColIndex++) {
                            if (CARD_SLIP_INDEX[otherRowIndex][otherColIndex] != 9) continue;
                            if (CARD_SLIP_INDEX[rowIndex][colIndex] != 9) continue;
                            if (otherRowIndex == rowIndex && otherColIndex == colIndex) continue;


                            if (CARDINDEX[rowIndex][colIndex] == CARDINDEX[otherRowIndex][otherColIndex]) {
                                T.sounds.Play(Sound2.RIGHT);
                                // Both cards enter the fade-out range and count toward COUNT_DONE.
                                CARD_SLIP_INDEX[otherRowIndex][otherColIndex] = 26;
                                CARD_SLIP_INDEX[rowIndex][colIndex] = 26;

                                COUNT_DONE += 2;

                                if (COUNT_DONE == cellCount) {
                                    T.sounds.Play(Sound2.WIN);

                                    // The star rating depends on fails. Fewer than FAIL_LIMITS
                                    // gives 3 stars, fewer than 1.4 times that gives 2 stars, and
                                    // otherwise the score is 1 star.
                                    if(GameStatus.FAIL < T.FAIL_LIMITS[T.GAME_I1])
                                    {
                                        T.notice.DoNotice(Notice.FINISH,3);
                                        T.GAME_DATA[T.GAME_I1][T.GAME_I2]= 3;
                                    }
                                    else if(GameStatus.FAIL <  (int)(1.4f*T.FAIL_LIMITS[T.GAME_I1]))
                                    {
                                        T.notice.DoNotice(Notice.FINISH,2);
                                        T.GAME_DATA[T.GAME_I1][T.GAME_I2]= 2;
                                    }

                                    else{
                                        T.notice.DoNotice(Notice.FINISH,1);
                                        T.GAME_DATA[T.GAME_I1][T.GAME_I2]= 1;
                                    }



                                }

                            } else {
                                // A mismatch sends both cards to 12 to turn back down and adds a
                                // fail, which feeds the star rating.
                                T.sounds.Play(Sound2.FAIL);
                                CARD_SLIP_INDEX[otherRowIndex][otherColIndex] = 12;
                                CARD_SLIP_INDEX[rowIndex][colIndex] = 12;
                                GameStatus.FAIL++;
                            }

                        }
                    }
                    continue;
                }

                // States 12-17 hold the face for six frames. 18-20 narrow it at widths 0-2. 21-25
                // draw the back at widths 4, 3, 2, 1, 0, since 3-(21-22) is 4. Resetting 26 to 0
                // keeps the card out of the match fade-out range.
                if (CARD_SLIP_INDEX[rowIndex][colIndex] < 26) {

                    if (CARD_SLIP_INDEX[rowIndex][colIndex] < 18)
                        canvas.drawBitmap(CARDS.bitmap[CARDINDEX[rowIndex][colIndex]], T.GAME_MINX + colIndex * T.CELL_WIDTH,
                                T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                                null);
                    else if (CARD_SLIP_INDEX[rowIndex][colIndex] < 21) {
                        slipType = (CARD_SLIP_INDEX[rowIndex][colIndex] - 18);
                        canvas.drawBitmap(CARD_SLIPS[slipType][CARDINDEX[rowIndex][colIndex]],
                                T.GAME_MINX + colIndex * T.CELL_WIDTH + T.CELL_WIDTH / 2 - slipwidth[slipType] / 2,
                                T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                                null);

                    } else if (CARD_SLIP_INDEX[rowIndex][colIndex] < 26) {
                        slipType = (3 - (CARD_SLIP_INDEX[rowIndex][colIndex] - 22));
                        canvas.drawBitmap(CARD_SLIPS[slipType][15],
                                T.GAME_MINX + colIndex * T.CELL_WIDTH + T.CELL_WIDTH / 2 - slipwidth[slipType] / 2,
                                T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                                null);
                    }
                    CARD_SLIP_INDEX[rowIndex][colIndex]++;
                    if (CARD_SLIP_INDEX[rowIndex][colIndex] >= 26)
                        CARD_SLIP_INDEX[rowIndex][colIndex] = 0;

                    continue;
                }

                // Alpha is 255/(state-25): 255, 127, 85, 63 and 51 for states 26-30, with MAGIC
                // frame state-26 on top. At 31 the cell becomes -1 and is skipped.
                if (CARD_SLIP_INDEX[rowIndex][colIndex] >= 26 && CARD_SLIP_INDEX[rowIndex][colIndex] < 31) {
                    T.paint_alpha.setAlpha(255 / (CARD_SLIP_INDEX[rowIndex][colIndex] - 25));
                    canvas.drawBitmap(CARDS.bitmap[CARDINDEX[rowIndex][colIndex]], T.GAME_MINX + colIndex * T.CELL_WIDTH,
                            T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                            T.paint_alpha);


                    canvas.drawBitmap(MAGIC.bitmap[CARD_SLIP_INDEX[rowIndex][colIndex] - 26],
                            T.GAME_MINX + colIndex * T.CELL_WIDTH, T.GAME_MINY + rowIndex * T.CELL_WIDTH,
                            null);

                    CARD_SLIP_INDEX[rowIndex][colIndex]++;

                    if (CARD_SLIP_INDEX[rowIndex][colIndex] == 31)
                        CARD_SLIP_INDEX[rowIndex][colIndex] = -1;

                }


            }

        }
    }

    int action, actionCode, temp_x, temp_y;
    int dx, dy;

    /**
     * Acts on a touch-down inside the board and divides by CELL_WIDTH to find the cell. With
     * GAME_MINX 10 and CELL_WIDTH 115, x = 250 gives dx 240 and column 2.
     */
    public void touch(MotionEvent mo) {

        action = mo.getAction();
        actionCode = action & MotionEvent.ACTION_MASK;
        temp_x = (int) mo.getX();
        temp_y = (int) mo.getY();
        dx = temp_x - T.GAME_MINX;

        if (action != MotionEvent.ACTION_DOWN) return;
        if (dx < 0 || dx >= T.GAME_WIDTH) return;


        dy = temp_y - T.GAME_MINY;
        // Taps above or below the board are rejected here, before integer division would turn a
        // small negative dy into row 0.
        if (dy < 0 || dy >= T.GAME_HEIGHT) return;

        dx /= T.CELL_WIDTH;
        dy /= T.CELL_WIDTH;
        T.sounds.Play(Sound2.BUTTON_CLICK);
        if (dx < 0 || dy < 0) return;


        // Outside a reveal, tapping a face-up card jumps it to 20, which skips the hold frames so
        // it turns down at once.
        if (CARD_SLIP_INDEX[dy][dx] == 9) {
            if (GameStatus.INHINT == 0)
                CARD_SLIP_INDEX[dy][dx] = 20;
        } else if (CARD_SLIP_INDEX[dy][dx] == 0) {
            // A card may start only while fewer than three cells are above 0. That count includes
            // turning, face-up, turning-down and fading cards, so a third card can still start
            // while a pair resolves.
            count = 0;

            for (countRowIndex = 0; countRowIndex < T.GAME_ROW; countRowIndex++) {
                for (countColIndex = 0; countColIndex < T.GAME_COL; countColIndex++) {
                    if (CARD_SLIP_INDEX[countRowIndex][countColIndex] > 0) count++;
                }
            }

            if (count < 3)
                CARD_SLIP_INDEX[dy][dx] = 1;
        }
    }

    int count, otherRowIndex, otherColIndex;
}
