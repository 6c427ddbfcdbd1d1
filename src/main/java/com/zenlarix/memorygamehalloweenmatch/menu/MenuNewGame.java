/*
 * Level-group chooser: four group buttons and a back button on the themed background. Tapping an
 * unlocked group stores its index in App.thumbs.thumb_index and fades to the THUMB screen. The
 * back button fades to the main menu.
 */
package com.zenlarix.memorygamehalloweenmatch.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class MenuNewGame {

	ButtonCenter[] buttons;
	int drawIndex, touchIndex;

	public MenuNewGame() {

		if (T.ISHORIZONTAL) {
			buttons = new ButtonCenter[5];
			for (int i = 0; i < 4; i++) {
				// Group buttons use bitmaps 4 to 7 and are centred at (i+1.5)*4*U2, which is 6,
				// 10, 14 and 18 U2 from the top.
				buttons[i] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[i + 4],
					T.DISPLAY_WIDTH / 2, (int) ((i + 1.5) * 4.0 * T.U2));
			}
			buttons[4] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
											T.DISPLAY_WIDTH / 2,T.DISPLAY_HEIGHT-50-(int)(T.U2*2));
		}
	}

	public void Draw(Canvas canvas) {
		if(T.THEME_WHITE)canvas.drawBitmap(T.TBITMAP_THEME_WHITE.bitmap[0],0,0,null);
		else canvas.drawBitmap(T.TBITMAP_THEME_BLACK.bitmap[0],0,0,null);
		canvas.drawBitmap(T.TBITMAP_BANER.bitmap[0], T.DISPLAY_WIDTH / 2
				- T.TBITMAP_BANER.bitmap[0].getWidth() / 2, (int)(T.U2/2), null);
		for (drawIndex = 0; drawIndex < 5; drawIndex++)
			buttons[drawIndex].DrawAlpha(canvas);
	}

	public void touch(MotionEvent event) {
		for (touchIndex = 0; touchIndex < 5; touchIndex++)
			if (buttons[touchIndex].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				if (touchIndex < 4) {
					// Groups above PLAYER_I1 are locked. With PLAYER_I1 at 1, groups 0 and 1 open,
					// and tapping group 2 only shows the toast.
					if (touchIndex > T.PLAYER_I1) {
						T.TOAST("You must finish previous level first!");
						break;
					}
					// thumb_index is written before the SCREEN_TEMP check, so it changes even
					// while a fade is pending.
					App.thumbs.thumb_index=touchIndex;
					if (T.SCREEN_TEMP == -1) {
						T.SCREEN_TEMP = SCR.THUMB;
						T.ALPHA = T.ALPHA_COUNT_MAX;

					}
					break;
				} else if (touchIndex == 4) {
					if (T.SCREEN_TEMP == -1) {
						T.SCREEN_TEMP = SCR.MENU;
						T.ALPHA = T.ALPHA_COUNT_MAX;
					}
				}
				break;
			}
		switch (App.action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			for (touchIndex = 0; touchIndex < 5; touchIndex++)
				buttons[touchIndex].alpha = 255;
			break;
		}
	}
}
