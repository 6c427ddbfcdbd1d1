/*
 * Runs the strip around the board: hint button, replay and menu buttons, and the level and fail
 * text. NewGame lays these out from the board geometry and starts the opening reveal: every cell
 * turns up and INHINT is 45. Draw lowers INHINT by one each frame, and CellTable turns the cards
 * down when it reads 1. A hint does the same with 35 frames.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.BitmapFont;
import com.zenlarix.memorygamehalloweenmatch.Button;
import com.zenlarix.memorygamehalloweenmatch.Notice;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.zenlarix.memorygamehalloweenmatch.TBitmap2;

public class GameStatus {

    public static TBitmap2 BUTTON_BIT;

    public static Button BUTTON;


    public static int NUMHINT = 3;
    public static int INHINT = 0;
    public static int FAIL = 0;

    public static String LEV="EASY";
    public void NewGame(int group, int level) {
        FAIL = 0;

        T.STATUS_MINX = T.GAME_MINX + T.GAME_WIDTH;
        T.STATUS_MINY = 20;
        T.STATUS_WIDTH = T.DISPLAY_WIDTH - T.STATUS_MINX;
        T.STATUS_MAXY = T.DISPLAY_HEIGHT - 50;

        // Height is 80% of the space under the board: for 800 high with the board ending at 576,
        // (800-50-576)*0.8 is about 139.
        BUTTON_BIT = new TBitmap2("gamestatus_button.png", 1, 4, (int) ((T.DISPLAY_HEIGHT - 50- (T.GAME_MINY + T.GAME_HEIGHT)) * 0.8f), true);

        NUMHINT = 3;
        // BUTTON_BIT holds four images, one for each remaining hint count 3 down to 0.
        BUTTON = new Button(BUTTON_BIT.bitmap[NUMHINT], T.DISPLAY_WIDTH / 2 - BUTTON_BIT.bitmap[NUMHINT].getWidth() / 2, T.GAME_MINY + T.GAME_HEIGHT);




        BUTTON_MENU_RE = new TBitmap2("menu_replay.png", 2, 1, (int) (T.GAME_MINY * 0.8), true);
          BUTTON_REPLAY = new Button(BUTTON_MENU_RE.bitmap[0], T.DISPLAY_WIDTH / 2 - BUTTON_MENU_RE.bitmap[0].getWidth(), 0);
       BUTTON_MENU = new Button(BUTTON_MENU_RE.bitmap[1], T.DISPLAY_WIDTH / 2, 0);


        for (int i = 0; i < T.GAME_ROW; i++)
            for (int j = 0; j < T.GAME_COL; j++) {
                if (CellTable.CARD_SLIP_INDEX[i][j] == -1) continue;
                CellTable.CARD_SLIP_INDEX[i][j] = 1;
            }

        INHINT = 45;

        // The text line sits D_TEXT above the bottom of the replay and menu buttons.
        T.STATUS_MINY = BUTTON_MENU_RE.bitmap[0].getHeight();

        D_TEXT = (int) (T.U2 * 0.3);

    }
    int D_TEXT;
    int d1;

    public void Draw(Canvas canvas) {

        BUTTON.DrawAlpha(canvas);

        BUTTON_REPLAY.DrawAlpha(canvas);
       BUTTON_MENU.DrawAlpha(canvas);

        if (INHINT > 0) INHINT--;

        T.bitmapfont1.drawString(canvas,LEV + " | FAIL: " + FAIL,T.DISPLAY_WIDTH / 2 , T.STATUS_MINY - D_TEXT,BitmapFont.ALIGN_CENTER);
    }

    TBitmap2 BUTTON_MENU_RE;
    Button BUTTON_MENU, BUTTON_REPLAY;

    public void touch(MotionEvent mo) {


        if (BUTTON.Clicked(mo)) {
            // A hint needs hints left and no reveal running, and it restarts the turn-up of every
            // cell not yet removed.
            if (NUMHINT > 0 && INHINT == 0) {
                for (int i = 0; i < T.GAME_ROW; i++)
                    for (int j = 0; j < T.GAME_COL; j++) {
                        if (CellTable.CARD_SLIP_INDEX[i][j] == -1) continue;

                        CellTable.CARD_SLIP_INDEX[i][j] = 1;
                    }
                NUMHINT--;
                INHINT = 35;
                BUTTON.bitmap = BUTTON_BIT.bitmap[NUMHINT];

                T.sounds.Play(Sound2.SLIPALL);


            }
        } else if (BUTTON_REPLAY.Clicked(mo)) {
          T.notice.DoNotice(Notice.REPLAY, 0);
        } else if (BUTTON_MENU.Clicked(mo)) {
           T.notice.DoNotice(Notice.MENU, 0);
        }


        // A release restores full alpha on all three buttons.
        if (App.action == MotionEvent.ACTION_UP) {
            BUTTON.alpha = 255;
            BUTTON_REPLAY.alpha = 255;
            BUTTON_MENU.alpha = 255;
        }
    }

}
