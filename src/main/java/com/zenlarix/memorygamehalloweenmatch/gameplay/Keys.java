/*
 * Builds sixteen buttons from T.TBITMAP_KEYS on a grid at the panel origin, spaced BUT_HEIGHT
 * apart: 4x4 in landscape, 2 rows of 8 in portrait. Draw paints all of them and ResetAllAlpha sets
 * each back to 255.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zenlarix.memorygamehalloweenmatch.Button;
import com.zenlarix.memorygamehalloweenmatch.T;

public class Keys {
    /**
     * These read T when a Keys is created, so the panel values in T must be set first.
     */
    int minx = T.PANEL_MINX;
    int miny = T.PANEL_MINY;

    int width = T.DISPLAY_WIDTH - minx;
    int height = width;

    public Keys() {

        int index = 0;

        // index runs 0-15 row by row, so button n always uses key image n.
        if (T.ISHORIZONTAL) {

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    buttons[index] = new Button(T.TBITMAP_KEYS.bitmap[index], minx + j * T.BUT_HEIGHT, miny + i * T.BUT_HEIGHT);

                    index++;
                }
            }

        } else {

            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 8; j++) {
                    buttons[index] = new Button(T.TBITMAP_KEYS.bitmap[index], minx + j * T.BUT_HEIGHT, miny + i * T.BUT_HEIGHT);
                    index++;
                }
            }
        }
    }

    public void Draw(Canvas canvas) {

        T.paint.setColor(Color.WHITE);

        for (drawIndex = 0; drawIndex < 16; drawIndex++) {

            buttons[drawIndex].DrawAlpha(canvas);

        }
    }

    public Button[] buttons = new Button[16];

    public void ResetAllAlpha() {
        for (alphaIndex = 0; alphaIndex < 16; alphaIndex++)
            buttons[alphaIndex].alpha = 255;

    }

    int action, actionCode, temp_x, temp_y,but_index;


    int alphaIndex,drawIndex;
}
