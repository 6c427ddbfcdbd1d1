/*
 * Checks each job a player can do in the game, starting from a fresh launch: menu navigation,
 * level locks, turning cards, hints, winning, settings, saving, pausing and the ad banner. Each
 * test drives the game only through GameTest's helpers, which tap through Host and advance the 50
 * ms frame clock. It then reads the game's static state (T, GameStatus, CellTable) and the shared
 * preferences. The @Before launch in GameTest resets statics, runs the splash to the menu and
 * seeds T.random with 1. press waits out the 20-frame fade, while a bare host.tap only dispatches
 * the touch and idles the looper; bare taps are used where the screen stays or a notice opens.
 */
package com.zenlarix.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.MainActivity;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.zenlarix.memorygamehalloweenmatch.gameplay.CellTable;
import com.zenlarix.memorygamehalloweenmatch.gameplay.G;
import com.zenlarix.memorygamehalloweenmatch.gameplay.GameStatus;
import com.zenlarix.memorygamehalloweenmatch.menu.Thumbs;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** One test for each job of the game, from a fresh launch, driven by taps and frames. */
public class JobsTest extends GameTest {

    @Test
    public void startEndsAtTheMenuWithMusicAndTheBanner() throws Exception {
        // Screen 1 is the menu that launch's 41 splash frames end on.
        assertEquals(1, T.SCREEN);
        assertEquals(0, T.ALPHA);
        assertTrue(music().isPlaying());
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
        // Its bottom edge equals Host.H, 1280, so the banner sits flush with the bottom of the
        // screen.
        assertEquals(Host.H, MainActivity.adView.getBottom());
    }

    @Test
    public void menuButtonsOpenTheirScreensTheStoreAndTheExitDialog() throws Exception {
        // Each row is {menu button y, screen it opens, y of that screen's back button}. For
        // example, HOW_TO at y 448 opens screen 5, whose back button is at y 1170 rather than
        // BACK.
        int[][] buttons = {{NEW_GAME, 3, BACK}, {HOW_TO, 5, 1170}, {SETTINGS, 6, 682}};
        for (int[] b : buttons) {
            press(MID, b[0]);
            assertEquals(b[1], T.SCREEN);
            press(MID, b[2]);
            assertEquals(1, T.SCREEN);
        }
        // A bare tap is used because the menu stays; the store intent is read from the shadow's
        // record of started activities, not launched.
        host.tap(MID, MORE_GAMES);
        Intent store = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("store/apps"));

        // BACK on the menu opens a notice instead of leaving. NO closes it; YES finishes the
        // activity, stops the music and writes GAME_DATA to the preferences.
        host.tap(MID, BACK);
        assertEquals("EXIT?", notice());
        host.tap(MID, NO);
        assertNull(notice());
        host.tap(MID, BACK);
        host.tap(MID, YES);
        assertTrue(host.activity.isFinishing());
        assertFalse(music().isPlaying());
        assertNotNull(prefs().getString("GAME_DATA", null));
    }

    @Test
    public void levelGroupsOpenOnlyUpToTheUnlockedOne() throws Exception {
        // With fresh progress only group 0 is open, so tapping group 1 gives a toast and the
        // screen stays 3.
        press(MID, NEW_GAME);
        press(MID, groupY(1));
        assertEquals("You must finish previous level first!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, T.SCREEN);
        press(MID, groupY(0));
        assertEquals(8, T.SCREEN);
        press(MID, BACK);
        assertEquals(3, T.SCREEN);
    }

    @Test
    public void levelsShowStarsOrLocksAndOpenOnlyUnlockedOnes() throws Exception {
        // Stores 2 for level 0.0 and unlocks up to level 1 before the level screen builds its
        // thumbnails.
        T.GAME_DATA[0][0] = 2;
        T.PLAYER_I2 = 1;
        press(MID, NEW_GAME);
        press(MID, groupY(0));
        ButtonCenter[] thumbs = (ButtonCenter[]) Host.field(Thumbs.class, "buttons").get(App.thumbs);
        // Thumbnail bitmaps by state: level 0 with 2 stored gets index 2, the open but unplayed
        // level 1 gets index 0, and the locked level 2 gets index 4.
        assertSame(T.TBITMAP_THUMBS.bitmap[2], thumbs[0].bitmap);
        assertSame(T.TBITMAP_THUMBS.bitmap[0], thumbs[1].bitmap);
        assertSame(T.TBITMAP_THUMBS.bitmap[4], thumbs[2].bitmap);
        tapLevel(2);
        assertEquals("Cannot play locked level!", ShadowToast.getTextOfLatestToast());
        assertEquals(8, T.SCREEN);
        tapLevel(1);
        assertEquals(2, T.SCREEN);
        assertEquals(1, T.GAME_I2);
        assertEquals("LEVEL 1.1", GameStatus.LEV);
    }

    @Test
    public void aGameShowsTheCardsThenMatchesPairsAndCountsFails() throws Exception {
        press(MID, NEW_GAME);
        press(MID, groupY(0));
        tapLevel(0);
        // Group 0 gives a 4x4 board.
        assertEquals(4, T.GAME_ROW);
        assertEquals(4, T.GAME_COL);
        // Slips are 9 for every card during the opening look, and all 0, face down, after its 60
        // frames.
        for (int[] row : cells("CARD_SLIP_INDEX")) assertArrayEquals(new int[] {9, 9, 9, 9}, row);
        host.frames(60);
        for (int[] row : cells("CARD_SLIP_INDEX")) assertArrayEquals(new int[4], row);
        List<int[][]> pairs = pairs();
        // 8 pairs from 16 cells means every card found a partner in pairs().
        assertEquals(8, pairs.size());

        // One mismatch counts one fail, and after its 24 frames both cards are face down again.
        mismatch();
        assertEquals(1, GameStatus.FAIL);
        for (int[] row : cells("CARD_SLIP_INDEX")) assertArrayEquals(new int[4], row);
        match(pairs.get(0));
        int[][] slips = cells("CARD_SLIP_INDEX");
        // Found cards get slip -1, and COUNT_DONE counts removed cards, 2 per pair; a match adds
        // no fail.
        assertEquals(-1, slips[pairs.get(0)[0][0]][pairs.get(0)[0][1]]);
        assertEquals(-1, slips[pairs.get(0)[1][0]][pairs.get(0)[1][1]]);
        assertEquals(2, CellTable.COUNT_DONE);
        assertEquals(1, GameStatus.FAIL);

        // Three cards turned in one frame: the first two are judged, the last one waits face up.
        int[][] faces = cells("CARDINDEX");
        // The chosen pair shares no face with card (3,3), so the third tap can never complete a
        // pair with either card.
        int[][] pair = pairs().stream().filter(p -> faces[p[0][0]][p[0][1]] != faces[3][3]).findFirst().get();
        turn(pair[0]);
        turn(pair[1]);
        turn(new int[] {3, 3});
        host.frames(15);
        // COUNT_DONE goes from 2 to 4 and FAIL stays 1, so only the pair was judged; (3,3) keeps
        // slip 9.
        assertEquals(4, CellTable.COUNT_DONE);
        assertEquals(1, GameStatus.FAIL);
        assertEquals(9, cells("CARD_SLIP_INDEX")[3][3]);
    }

    @Test
    public void hintShowsEveryCardThreeTimesAGame() throws Exception {
        startLevel(0, 0);
        // left runs 2, 1, 0, -1. Each of the first three taps lowers NUMHINT and shows every card
        // (slip 1). The fourth leaves NUMHINT and the button bitmap at 0 and shows nothing. The 50
        // frames let each look end before the next tap.
        for (int left = 2; left >= -1; left--) {
            tapHint();
            assertEquals(Math.max(left, 0), GameStatus.NUMHINT);
            assertSame(GameStatus.BUTTON_BIT.bitmap[Math.max(left, 0)], GameStatus.BUTTON.bitmap);
            for (int[] row : cells("CARD_SLIP_INDEX"))
                assertArrayEquals(left >= 0 ? new int[] {1, 1, 1, 1} : new int[4], row);
            host.frames(50);
        }
    }

    @Test
    public void winningShowsStarsKeepsThemAndNextPlaysTheNextLevel() throws Exception {
        startLevel(0, 0);
        // Clearing all 8 pairs with no fail gives 3 stars, kept in GAME_DATA[0][0]. YES on the
        // finish notice then opens level 1 of the same group and unlocks it.
        for (int[][] pair : pairs()) match(pair);
        assertEquals("FINISH", notice());
        assertEquals(3, stars());
        assertEquals(3, T.GAME_DATA[0][0]);
        press(MID, YES);
        assertFalse(T.onnotice);
        assertEquals(2, T.SCREEN);
        assertEquals(1, T.GAME_I2);
        assertEquals(1, T.PLAYER_I2);
    }

    @Test
    public void inGameReplayAndMenuAskFirst() throws Exception {
        startLevel(0, 0);
        mismatch();
        // On the game screen, (180, 80) asks REPLAY? and (540, 80) asks GO TO MENU?. NO keeps the
        // fail count, while YES on replay resets it to 0.
        host.tap(180, 80);
        assertEquals("REPLAY?", notice());
        host.tap(MID, NO);
        assertNull(notice());
        assertEquals(1, GameStatus.FAIL);
        host.tap(180, 80);
        press(MID, YES);
        assertNull(notice());
        assertEquals(0, GameStatus.FAIL);

        host.tap(540, 80);
        assertEquals("GO TO MENU?", notice());
        host.tap(MID, NO);
        assertNull(notice());
        host.tap(540, 80);
        press(MID, YES);
        assertEquals(1, T.SCREEN);
        assertNull(notice());
    }

    @Test
    public void settingsSetTheVolumeBetweenZeroAndFive() throws Exception {
        press(MID, SETTINGS);
        // Sound starts at 5, and y 341 raises it but no further than 5. Six taps on y 512 lower it
        // from 5 and stop at 0. Level 1 sets the music to 0.15 and level 0 mutes it.
        host.tap(MID, 341);
        assertEquals(5, T.SOUND);
        for (int i = 0; i < 6; i++) host.tap(MID, 512);
        assertEquals(0, T.SOUND);
        assertEquals(0f, shadowOf(music()).getLeftVolume(), 0);
        host.tap(MID, 341);
        assertEquals(1, T.SOUND);
        assertEquals(0.15f, shadowOf(music()).getLeftVolume(), 0);
        press(MID, 682);
        assertEquals(1, T.SCREEN);
    }

    @Test
    public void howToPlayShowsItsPictureAndGoesBack() throws Exception {
        press(MID, HOW_TO);
        assertEquals(5, T.SCREEN);
        // How-to's back button sits at y 1170, not at BACK.
        press(MID, 1170);
        assertEquals(1, T.SCREEN);
    }

    @Test
    public void progressIsSavedAndReadBackAtTheNextStart() throws Exception {
        // One lower leaves SOUND at 4. The single-pair win with no fails stores 3 stars and
        // unlocks level 1, and THIRD goes back to the menu.
        press(MID, SETTINGS);
        host.tap(MID, 512);
        press(MID, 682);
        startLevel(0, 0);
        match(leaveOnePair(0));
        press(MID, THIRD);
        host.destroy();
        // Overwriting these statics, which Host.open does not reset, makes the checks below pass
        // only if launch reads the values back from the preferences.
        T.SOUND = 5;
        T.PLAYER_I2 = 0;
        T.GAME_DATA = null;

        host.launch();
        assertEquals(4, T.SOUND);
        assertEquals(1, T.PLAYER_I2);
        assertEquals(3, T.GAME_DATA[0][0]);
    }

    @Test
    public void aSavedGameIsRestored() throws Exception {
        // With nothing saved, LoadGame returns false and shows a toast.
        assertFalse(G.savegame.LoadGame());
        assertEquals("You wasn't save any game", ShadowToast.getTextOfLatestToast());

        startLevel(0, 0);
        int[][] found = pairs().get(0);
        match(found);
        mismatch();
        tapHint();
        host.frames(50);
        int[][] faces = cells("CARDINDEX").clone();
        // The saved state has one pair found (COUNT_DONE 2), one fail and one hint used (NUMHINT
        // 2). NewGame(1, 0) then puts a group-1 board in its place, so the load has to restore
        // group 0.
        G.savegame.SaveGame();
        G.NewGame(1, 0);

        assertTrue(G.savegame.LoadGame());
        assertEquals(0, T.GAME_I1);
        int[][] slips = cells("CARD_SLIP_INDEX");
        // Only cards still on the board are compared by face; the found pair must come back as -1.
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                if (slips[r][c] != -1) assertEquals(faces[r][c], cells("CARDINDEX")[r][c]);
        assertEquals(-1, slips[found[0][0]][found[0][1]]);
        assertEquals(-1, slips[found[1][0]][found[1][1]]);
        assertEquals(1, GameStatus.FAIL);
        assertEquals(2, GameStatus.NUMHINT);
        assertEquals(2, CellTable.COUNT_DONE);
    }

    @Test
    public void adBannerClosesAndComesBackAndInterstitialsShowAtNewGames() throws Exception {
        View banner = MainActivity.adView;
        // (62, 1262) is the banner's close area. Starting a level shows the banner again and logs
        // once under the InterstitialAd tag.
        host.tap(62, 1262);
        assertEquals(View.GONE, banner.getVisibility());
        startLevel(0, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        host.tap(62, 1262);
        assertEquals(View.GONE, banner.getVisibility());
        // Going to the menu from a game also brings the closed banner back.
        host.tap(540, 80);
        press(MID, YES);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void pauseStopsDrawingAndMusicAndSavesResumeGoesOn() throws Exception {
        // Pausing clears App's thread field, stops the music and writes SOUND, 5 since launch, to
        // the preferences. After resume the music plays and a press still opens screen 5.
        host.pause();
        assertNull(Host.field(App.class, "thread").get(Host.field(MainActivity.class, "app").get(host.activity)));
        assertFalse(music().isPlaying());
        assertEquals(5, prefs().getInt("SOUND", -1));
        host.resume();
        assertTrue(music().isPlaying());
        press(MID, HOW_TO);
        assertEquals(5, T.SCREEN);
    }
}
