/*
 * Holds the board, status, save and history objects as statics and runs one level. NewGame resets
 * them in order, Draw paints the theme background, the board and then the status strip, and touch
 * forwards input to both. CellTable.NewGame must run before GameStatus.NewGame, which reads the
 * new board size and state array.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class G {

    public static CellTable celltable;
    public static SaveGame savegame;
    public static GameStatus gamestatus;
    public static History history;

    public G() {
        time = 0;

        history = new History();
        celltable = new CellTable();
        savegame = new SaveGame();
        gamestatus = new GameStatus();

    }

    public static void NewGame(int group, int level) {

        App.requestOrShowNewInterstitial();

        // While IS_BUSY is set, touch ignores input so nothing reaches a half-built board.
        T.IS_BUSY = true;
        T.SCREEN = SCR.GAME;
        T.GAME_I1 = group;
        T.GAME_I2 = level;

        timestart = App.currenttime;
        T.DELAY_TIME = 0;

        celltable.NewGame(group, level);

        gamestatus.NewGame(group, level);

        history.NewGame();

        T.sounds.Play(Sound2.SLIPALL);

        T.IS_BUSY = false;

    }

    public static long TIME_START;
    public static long timestart;

    public void Update() {
    }


    public static float time;

    public void Draw(Canvas canvas) {

        // Level time is now minus the start, less DELAY_TIME, plus PAST_TIME.
        time = App.currenttime - T.DELAY_TIME - timestart + T.PAST_TIME;

        if (T.THEME_WHITE == true)
            canvas.drawBitmap(T.TBITMAP_THEME_WHITE.bitmap[0], 0, 0, null);
        else
            canvas.drawBitmap(T.TBITMAP_THEME_BLACK.bitmap[0], 0, 0, null);

        // The board draws first so it reads INHINT before GameStatus lowers it.
        celltable.Draw(canvas);

        gamestatus.Draw(canvas);
    }

    int action, actionCode, temp_x, temp_y;

    public void touch(MotionEvent mo) {

        action = mo.getAction();
        actionCode = action & MotionEvent.ACTION_MASK;
        temp_x = (int) mo.getX();
        temp_y = (int) mo.getY();


        if (T.IS_BUSY) return;

        celltable.touch(mo);
        gamestatus.touch(mo);
    }


}
