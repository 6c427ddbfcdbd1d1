/*
 * Help screen that paints a full-screen instruction image with one back button. A tap on that
 * button plays a click and starts a fade back to the main menu.
 */
package com.zenlarix.memorygamehalloweenmatch.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class HowTo {
	ButtonCenter[] buttons;
	int drawIndex, touchIndex;

	public HowTo() {
		buttons = new ButtonCenter[1];
		if (T.ISHORIZONTAL) {
			// In landscape below 400 pixels wide, the button centre sits 8 U2 above the bottom
			// edge. Wider landscape screens use 20 pixels plus 2 U2, and portrait uses 5 U2.
			if (T.DISPLAY_WIDTH<400)
				buttons[0] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
					T.DISPLAY_WIDTH/2, T.DISPLAY_HEIGHT-(int)(T.U2*8));
			else
				buttons[0] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
					T.DISPLAY_WIDTH/2, T.DISPLAY_HEIGHT-20-(int)(T.U2*2));
		} else
			buttons[0] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
					T.DISPLAY_WIDTH/2, T.DISPLAY_HEIGHT-(int)(T.U2*5));
	}

	public void Draw(Canvas canvas) {
		canvas.drawBitmap(T.TBITMAP_HOWTOPLAY.bitmap[0], 0, 0, null);
		for (drawIndex = 0; drawIndex < 1; drawIndex++)
			buttons[drawIndex].DrawAlpha(canvas);
	}

	public void touch(MotionEvent event) {
		if (buttons[0].Clicked(event)){
			T.sounds.Play(Sound2.BUTTON_CLICK);
			// The target is set only while SCREEN_TEMP is -1, so repeated taps during a running
			// fade keep the first target. ALPHA restarts at its maximum for the transition.
			if (T.SCREEN_TEMP == -1) {
				T.SCREEN_TEMP = SCR.MENU;
				T.ALPHA = T.ALPHA_COUNT_MAX;
			}
		}
		switch (App.action) {
		case MotionEvent.ACTION_DOWN:
			break;
		// On release, every button's alpha goes back to 255, fully opaque.
		case MotionEvent.ACTION_UP:
			for (drawIndex = 0; drawIndex < 1; drawIndex++)
				buttons[drawIndex].alpha = 255;
			break;
		}
	}
}
