/*
 * Volume settings screen: two buttons step T.SOUND up or down between 0 and 5 and push it to both
 * sound players. A third button fades back to the main menu. The current level is printed as "VOL:
 * n" near the top.
 */
package com.zenlarix.memorygamehalloweenmatch.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.BitmapFont;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class Setting {
	ButtonCenter[] buttons;
	/**
	 * N is the button count: index 0 raises the volume, 1 lowers it and 2 goes back.
	 */
	int N=3,drawIndex, touchIndex;

	public Setting() {
		buttons = new ButtonCenter[N];
		if (T.ISHORIZONTAL) {
			buttons[0] = new ButtonCenter(
				T.TBITMAP_BUTTON_MENU.bitmap[11],
				T.DISPLAY_WIDTH / 2, (int) (T.U2 * 8));

			buttons[1] = new ButtonCenter(
					T.TBITMAP_BUTTON_MENU.bitmap[12],
					T.DISPLAY_WIDTH / 2, (int) (T.U2 * 12));

			if (T.ISHORIZONTAL) {
				buttons[2] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
						T.DISPLAY_WIDTH / 2, (int) (T.U2 * 16));
			}
		}
	}

	public void Draw(Canvas canvas) {
		if(T.THEME_WHITE)canvas.drawBitmap(T.TBITMAP_THEME_WHITE.bitmap[0],0,0,null);
		else canvas.drawBitmap(T.TBITMAP_THEME_BLACK.bitmap[0],0,0,null);
		// Buttons 1 and 2 are drawn first and button 0 last, so button 0 paints over them wherever
		// they overlap.
		for (drawIndex = 1; drawIndex < N; drawIndex++)
			buttons[drawIndex].DrawAlpha(canvas);
		buttons[0].DrawAlpha(canvas);
		T.bitmapfont.drawString(canvas, "VOL: " + T.SOUND,
				T.DISPLAY_WIDTH / 2, (int)(T.U2*3), BitmapFont.ALIGN_CENTER);
	}

	public void touch(MotionEvent event) {
		// The else-if chain acts on at most one button per event and checks back first. Unlike the
		// volume buttons, back plays no click sound.
		if (buttons[2].Clicked(event)) {
			if (T.SCREEN_TEMP == -1) {
				T.SCREEN_TEMP = SCR.MENU;
				T.ALPHA = T.ALPHA_COUNT_MAX;
			}
		}
		else if (buttons[0].Clicked(event)) {
			T.sounds.Play(Sound2.BUTTON_CLICK);
			// The cap keeps SOUND within 0 to 5. At 5 a further tap still clicks but changes
			// nothing.
			if (T.SOUND < 5){
				T.SOUND++;
				// Each change goes to the effects player first and then to the theme player.
				T.sounds.SetVolume();
				T.soundtheme.SetVolume();
			}
		} else if (buttons[1].Clicked(event)) {
			T.sounds.Play(Sound2.BUTTON_CLICK);
			if (T.SOUND > 0){
				T.SOUND--;
				T.sounds.SetVolume();
				T.soundtheme.SetVolume();
			}
		}
		switch (App.action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			for (drawIndex = 0; drawIndex < N; drawIndex++)
				buttons[drawIndex].alpha = 255;
			break;
		}
	}
}
