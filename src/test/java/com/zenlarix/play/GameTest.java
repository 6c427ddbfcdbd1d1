package com.zenlarix.play;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.zenlarix.memorygamehalloweenmatch.Button;
import com.zenlarix.memorygamehalloweenmatch.Notice;
import com.zenlarix.memorygamehalloweenmatch.Sound1;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.zenlarix.memorygamehalloweenmatch.gameplay.CellTable;
import com.zenlarix.memorygamehalloweenmatch.gameplay.GameStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A fresh launch of the game for each test, and a player's ways through it on 720x1280. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Tap points on the 720x1280 screen: MID is the x of the centred buttons, and the rest are y
     * values of the menu buttons, the back button and the notice's three buttons.
     */
    static final int MID = 360, NEW_GAME = 298, HOW_TO = 448, SETTINGS = 597, MORE_GAMES = 746,
            BACK = 1140, YES = 537, NO = 716, THIRD = 896;

    @Rule
    public Host host = new Host();

    @Before
    public void launch() throws Exception {
        host.launch();
        // Seeded after the launch, so every board dealt from here on is the same in each run.
        T.random.setSeed(1);
    }

    /** A tap on a button that changes the screen, and the 20 frames of the fade. */
    void press(int x, int y) throws Exception {
        host.tap(x, y);
        host.frames(20);
    }

    /**
     * Level groups stand 4 U2 apart: group 0 is at 6 U2 and group 1 at 10 U2.
     */
    static int groupY(int group) {
        return (int) ((group + 1.5) * 4.0 * T.U2);
    }

    /** Opens a level from the main menu and waits until the opening look at the cards is over. */
    void startLevel(int group, int level) throws Exception {
        press(MID, NEW_GAME);
        press(MID, groupY(group));
        tapLevel(level);
        // 60 frames at 50 ms each is the 3 s in which all cards show face up.
        host.frames(60);
    }

    /**
     * The levels form a grid of 4 columns, 180 px wide and 158 px high: level 5 is at (270, 278).
     */
    void tapLevel(int level) throws Exception {
        press(90 + 180 * (level % 4), 120 + 158 * (level / 4));
    }

    static int[][] cells(String name) throws Exception {
        return (int[][]) Host.field(CellTable.class, name).get(null);
    }

    void turn(int[] rc) {
        host.tap(T.GAME_MINX + rc[1] * T.CELL_WIDTH + T.CELL_WIDTH / 2,
                T.GAME_MINY + rc[0] * T.CELL_WIDTH + T.CELL_WIDTH / 2);
    }

    /** The matching pairs left on the board, as {row, col} twice. */
    static List<int[][]> pairs() throws Exception {
        int[][] faces = cells("CARDINDEX"), slips = cells("CARD_SLIP_INDEX");
        List<int[][]> pairs = new ArrayList<>();
        List<int[]> open = new ArrayList<>();
        for (int r = 0; r < T.GAME_ROW; r++)
            for (int c = 0; c < T.GAME_COL; c++) {
                // -1 marks a card that has been found and removed.
                if (slips[r][c] == -1) continue;
                int[] other = null;
                for (int[] o : open) if (faces[o[0]][o[1]] == faces[r][c]) other = o;
                if (other == null) open.add(new int[] {r, c});
                else {
                    open.remove(other);
                    pairs.add(new int[][] {other, {r, c}});
                }
            }
        return pairs;
    }

    /** Turns both cards of a pair and waits until they have vanished. */
    void match(int[][] pair) throws Exception {
        turn(pair[0]);
        turn(pair[1]);
        // 15 frames is 750 ms.
        host.frames(15);
    }

    /** Turns two cards that differ and waits until they are down again. */
    void mismatch() throws Exception {
        int[][] faces = cells("CARDINDEX");
        List<int[][]> pairs = pairs();
        // This needs at least two faces left, or b stays a.
        int[] a = pairs.get(0)[0], b = a;
        for (int[][] pair : pairs) if (faces[pair[0][0]][pair[0][1]] != faces[a[0]][a[1]]) b = pair[0];
        turn(a);
        turn(b);
        // 24 frames is 1.2 s, enough for both cards to turn back.
        host.frames(24);
    }

    /** Removes every card but one pair, as found cards are, with the fails given. */
    int[][] leaveOnePair(int fails) throws Exception {
        int[][] last = pairs().get(0);
        int[][] slips = cells("CARD_SLIP_INDEX");
        for (int[] row : slips) Arrays.fill(row, -1);
        // The two cards left are set to 0, face down like the cards in play.
        slips[last[0][0]][last[0][1]] = slips[last[1][0]][last[1][1]] = 0;
        // COUNT_DONE counts the removed cards: on a 4x4 board this is 14.
        CellTable.COUNT_DONE = T.GAME_ROW * T.GAME_COL - 2;
        GameStatus.FAIL = fails;
        GameStatus.INHINT = 0;
        return last;
    }

    void tapHint() {
        Button hint = GameStatus.BUTTON;
        // Taps the centre of the hint button's bounds.
        host.tap((hint.minx + hint.maxx) / 2, (hint.miny + hint.maxy) / 2);
    }

    static MediaPlayer music() throws Exception {
        return (MediaPlayer) Host.field(Sound1.class, "media").get(T.soundtheme);
    }

    SharedPreferences prefs() {
        return host.activity.getSharedPreferences("toanCARD1", 0);
    }

    static String notice() throws Exception {
        return T.onnotice ? (String) Host.field(Notice.class, "message").get(T.notice) : null;
    }

    static int stars() throws Exception {
        return (int) Host.field(Notice.class, "stars").get(T.notice);
    }
}
