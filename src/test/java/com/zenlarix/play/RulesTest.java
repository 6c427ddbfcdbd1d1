/*
 * Checks the rules the jobs rest on: board sizes per group, stars against fails, where Next,
 * replay and menu lead and what they unlock, which taps turn cards, group and level locks, a pause
 * during the splash, and the bitmap font's measures. Most tests skip the menus. win() sets
 * progress, calls G.NewGame directly and uses leaveOnePair, so a single match ends the level with
 * the chosen fail count.
 */
package com.zenlarix.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.BitmapFont;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.zenlarix.memorygamehalloweenmatch.gameplay.G;
import com.zenlarix.memorygamehalloweenmatch.menu.Thumbs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules that the jobs rest on, from a fresh launch each. */
public class RulesTest extends GameTest {

    /** Starts level (group, level) as the furthest unlocked one and wins it with the fails given. */
    void win(int group, int level, int fails) throws Exception {
        // Setting progress to this very level makes it the furthest unlocked one, so winning it is
        // what unlocks the next.
        T.PLAYER_I1 = group;
        T.PLAYER_I2 = level;
        G.NewGame(group, level);
        // leaveOnePair also sets the last pair's slips to 0, face down, so the pair can be turned
        // at once without waiting out the opening look.
        match(leaveOnePair(fails));
    }

    @Test
    public void boardSizeAndPairsFollowTheGroup() throws Exception {
        // Rows by cols for each group; each board holds rows*cols/2 pairs, e.g. 5x6 gives 15.
        int[][] sizes = {{4, 4}, {4, 5}, {5, 6}, {6, 6}};
        for (int group = 0; group < 4; group++) {
            G.NewGame(group, 0);
            assertArrayEquals(sizes[group], new int[] {T.GAME_ROW, T.GAME_COL});
            assertEquals(T.GAME_ROW * T.GAME_COL / 2, pairs().size());
        }
    }

    @Test
    public void starsFollowFailsAgainstTheGroupsBound() throws Exception {
        // Group 1's bound is 3 fails: 2 fails give 3 stars, 3 give 2 and 4 give 1. The stars shown
        // are also stored, and THIRD closes each finish notice before the next win.
        assertEquals(3, T.FAIL_LIMITS[1]);
        int[][] failsToStars = {{2, 3}, {3, 2}, {4, 1}};
        for (int[] f : failsToStars) {
            win(1, 0, f[0]);
            assertEquals("FINISH", notice());
            assertEquals(f[1], stars());
            assertEquals(f[1], T.GAME_DATA[1][0]);
            press(MID, THIRD);
        }
    }

    @Test
    public void nextGoesToTheNextGroupAfterLevel24AndTheLastLevelStaysUnlocked() throws Exception {
        // Next after level 23, the last of 24, opens level 0 of the next group and unlocks it.
        // After group 3's level 23 it opens 3.0, but progress stays at 3.23.
        win(0, 23, 0);
        press(MID, YES);
        assertArrayEquals(new int[] {1, 0, 1, 0}, new int[] {T.GAME_I1, T.GAME_I2, T.PLAYER_I1, T.PLAYER_I2});
        win(3, 23, 0);
        press(MID, YES);
        assertArrayEquals(new int[] {3, 0, 3, 23}, new int[] {T.GAME_I1, T.GAME_I2, T.PLAYER_I1, T.PLAYER_I2});
    }

    @Test
    public void replayAndMenuAlsoUnlockTheNextLevelButAnOldLevelUnlocksNothingAndTheLastStays() throws Exception {
        // NO replays level 5 on screen 2 yet still unlocks level 6. After group 1's level 23,
        // THIRD goes to the menu and unlocks 2.0.
        win(0, 5, 0);
        press(MID, NO);
        assertArrayEquals(new int[] {2, 0, 5, 0, 6}, new int[] {T.SCREEN, T.GAME_I1, T.GAME_I2, T.PLAYER_I1, T.PLAYER_I2});
        win(1, 23, 0);
        press(MID, THIRD);
        assertArrayEquals(new int[] {1, 2, 0}, new int[] {T.SCREEN, T.PLAYER_I1, T.PLAYER_I2});
        // Level 0.3 lies behind the furthest unlocked 2.0, so Next opens 0.4 while progress stays
        // 2.0.
        G.NewGame(0, 3);
        match(leaveOnePair(0));
        press(MID, YES);
        assertArrayEquals(new int[] {0, 4, 2, 0}, new int[] {T.GAME_I1, T.GAME_I2, T.PLAYER_I1, T.PLAYER_I2});
        // From the last level, neither replay nor menu moves progress past 3.23.
        for (int button : new int[] {NO, THIRD}) {
            win(3, 23, 0);
            press(MID, button);
            assertArrayEquals(new int[] {3, 23}, new int[] {T.PLAYER_I1, T.PLAYER_I2});
        }
    }

    @Test
    public void tapsOffTheBoardTurnNoCard() throws Exception {
        startLevel(0, 0);
        // A tap 10 px above the board and a tap on the menu button turn no card. The extra frame
        // lets any turn show before the slips are read.
        host.tap(MID, T.GAME_MINY - 10);
        host.tap(540, 80);
        assertEquals("GO TO MENU?", notice());
        host.frames(1);
        for (int[] row : cells("CARD_SLIP_INDEX")) assertArrayEquals(new int[4], row);
    }

    @Test
    public void onlyUnlockedGroupsAndLevelsOpenAndEarlierGroupsAreWhollyOpen() throws Exception {
        // With PLAYER_I1 = 1, group 2 is refused. In group 1, level 0 is open, while level 1 shows
        // the lock bitmap and is refused. Group 0 lies before the furthest group, so every
        // thumbnail shows index 0 and its level 23 opens.
        T.PLAYER_I1 = 1;
        press(MID, NEW_GAME);
        press(MID, groupY(2));
        assertEquals("You must finish previous level first!", ShadowToast.getTextOfLatestToast());
        press(MID, groupY(1));
        ButtonCenter[] thumbs = (ButtonCenter[]) Host.field(Thumbs.class, "buttons").get(App.thumbs);
        assertNotSame(T.TBITMAP_THUMBS.bitmap[4], thumbs[0].bitmap);
        assertSame(T.TBITMAP_THUMBS.bitmap[4], thumbs[1].bitmap);
        tapLevel(1);
        assertEquals("Cannot play locked level!", ShadowToast.getTextOfLatestToast());
        press(MID, BACK);
        press(MID, groupY(0));
        for (ButtonCenter thumb : thumbs) assertSame(T.TBITMAP_THUMBS.bitmap[0], thumb.bitmap);
        tapLevel(23);
        assertArrayEquals(new int[] {2, 0, 23}, new int[] {T.SCREEN, T.GAME_I1, T.GAME_I2});
    }

    @Test
    public void pauseWhileTheSplashLoadsThenResumeReachesTheMenu() throws Exception {
        // open() waits only for the first splash frame, so the pause falls while the splash loads;
        // 41 frames after resume still reach the menu.
        host.destroy();
        host.open();
        host.pause();
        host.resume();
        host.frames(41);
        assertEquals(1, T.SCREEN);
    }

    @Test
    public void bitmapFontParsesItsGlyphsAndMeasuresAndAlignsText() throws Exception {
        BitmapFont font = T.bitmapfont1;
        // Glyphs scale by U2/36: 'A' measures 22 by 42 before scaling, and each char advances by
        // its width plus CHAR_SPACE.
        float scale = T.U2 / 36;
        int w = (int) (22 * scale) + BitmapFont.CHAR_SPACE;
        // 94 glyphs indexed from '!' (33), so '~' (126) is at index 93.
        assertEquals(94, font.fontImage.length);
        assertEquals((int) (42 * scale), font.fontImage['A' - 33].getHeight());
        assertEquals(2 * w, font.stringWidth("AB"));
        // A space adds 12, and measuring stops at the first line break, so "AB\nCDE" measures as
        // "AB".
        assertEquals(2 * w + 12, font.stringWidth("A B"));
        assertEquals(2 * w, font.stringWidth("AB\nCDE"));
        // bitmapfont2.spr ends its last CHAR line without a line end: both parsers still read it.
        assertNotNull(T.bitmapfont2.fontImage['~' - 33]);
        assertNotNull(new BitmapFont("bitmapfont/bitmapfont2.spr", false).fontImage['~' - 33]);

        List<Float> xs = new ArrayList<>();
        // The canvas draws nothing and records each glyph matrix's x translation, so placement is
        // checked without pixels.
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                float[] v = new float[9];
                matrix.getValues(v);
                xs.add(v[Matrix.MTRANS_X]);
            }
        };
        int[] aligns = {BitmapFont.ALIGN_LEFT, BitmapFont.ALIGN_RIGHT, BitmapFont.ALIGN_CENTER};
        // Start x at anchor 100: left begins at 100, right ends at 100 so begins 2w before, and
        // centre begins w before; the second glyph comes one advance w later.
        float[] firstX = {100, 100 - 2 * w, 100 - w};
        for (int i = 0; i < 3; i++) {
            xs.clear();
            font.drawString(canvas, "AB", 100, 0, aligns[i], null);
            assertEquals(List.of(firstX[i], firstX[i] + w), xs);
        }
    }
}
