/*
 * Main menu screen: it builds five centred buttons over the themed background and banner, and
 * draws them each frame. A tap maps to a screen change, a quit prompt or an external store page.
 * Buttons are created only in landscape, with a compact layout below 400 pixels of width. touch
 * acts on at most the first button hit per event. It schedules a new screen through SCREEN_TEMP
 * and ALPHA only when no change is already pending.
 */
package com.zenlarix.memorygamehalloweenmatch.menu;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.MainActivity;
import com.zenlarix.memorygamehalloweenmatch.Notice;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class M {
	
	/**
	 * Index order decides the action in touch: 0 is new game, 1 HUONGDAN, 2 SETTING, 3 the store
	 * page and 4 quit.
	 */
	ButtonCenter[] buttons;
	int temp_x, temp_y, drawIndex, action, touchIndex,actionCode;
	
	public M() {
		if (T.ISHORIZONTAL) {
			if (T.DISPLAY_WIDTH<400){
				buttons = new ButtonCenter[5];
				buttons[0] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[0],
						T.DISPLAY_WIDTH/2, (int)(T.U2*5.6));
				// Rows 1 to 3 are placed at (i+1.4)*3.5*U2, which is 8.4, 11.9 and 15.4 U2. Row 1
				// uses bitmap 20, and rows 2 and 3 take bitmaps 1 and 2.
				for (int i = 1; i < 4; i++){
					if (i==1)
						buttons[i] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[20],
							T.DISPLAY_WIDTH/2, (int)((i+1.4)*3.5*T.U2));
					else
					buttons[i] = new ButtonCenter(
						T.TBITMAP_BUTTON_MENU.bitmap[i - 1],	T.DISPLAY_WIDTH/2, (int)((i+1.4)*3.5*T.U2));
				}
				buttons[4] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[3],
												T.DISPLAY_WIDTH/2, 
												T.DISPLAY_HEIGHT-(int)(T.U2*10));
			}else{
				buttons = new ButtonCenter[5];
				buttons[0] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[0],
						T.DISPLAY_WIDTH/2, (int)(T.U2*7));
				// On wider screens the same rows use (i+2)*3.5*U2, which is 10.5, 14 and 17.5 U2.
				for (int i = 1; i < 4; i++){
					if (i==1)
					buttons[i]=new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[20],
												T.DISPLAY_WIDTH/2, (int)((i+2)*3.5*T.U2));
					else
					buttons[i] = new ButtonCenter(	T.TBITMAP_BUTTON_MENU.bitmap[i - 1],
													T.DISPLAY_WIDTH/2, (int)((i+2)*3.5*T.U2));
				}
				buttons[4] = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[3],
												T.DISPLAY_WIDTH/2, T.DISPLAY_HEIGHT-50-(int)(T.U2*2));
			}
		}
	}

	public void Draw(Canvas canvas) {
		// The background follows THEME_WHITE. The banner is centred horizontally by subtracting
		// half its width from the screen centre.
		if(T.THEME_WHITE)canvas.drawBitmap(T.TBITMAP_THEME_WHITE.bitmap[0],0,0,null);
		else canvas.drawBitmap(T.TBITMAP_THEME_BLACK.bitmap[0],0,0,null);
		canvas.drawBitmap(T.TBITMAP_BANER.bitmap[0], T.DISPLAY_WIDTH / 2
				- T.TBITMAP_BANER.bitmap[0].getWidth() / 2, (int)(T.U2/2), null);
		for (drawIndex = 0; drawIndex < 5; drawIndex++)
			buttons[drawIndex].DrawAlpha(canvas);
	}

	public void touch(MotionEvent event) {
		action = event.getAction();
		actionCode = action & MotionEvent.ACTION_MASK;
		temp_x = (int) event.getX();
		temp_y = (int) event.getY();
		// The loop stops at the first button that reports a click, so one event never triggers two
		// actions.
		for (touchIndex = 0; touchIndex < 5; touchIndex++)
			if (buttons[touchIndex].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				if (touchIndex == 0) {
					if (T.SCREEN_TEMP == -1) {
						T.SCREEN_TEMP = SCR.NEWGAME;
						T.ALPHA=T.ALPHA_COUNT_MAX;
					}
				} else if (touchIndex == 1) {
					if (T.SCREEN_TEMP == -1) {
						T.SCREEN_TEMP = SCR.HUONGDAN;
						T.ALPHA=T.ALPHA_COUNT_MAX;
					}
				} else if (touchIndex == 4) {
					if (T.SCREEN_TEMP == -1) {
						// Quit starts no fade; it passes the QUIT kind to T.notice instead.
						T.notice.DoNotice(Notice.QUIT, 0);
					}
				} else if (touchIndex == 3) {
					if (T.SCREEN_TEMP == -1) {
						// The page opens through an ACTION_VIEW intent, and SCREEN_TEMP and ALPHA
						// stay as they are.
						Uri uri = Uri
								.parse("https://play.google.com/store/apps/developer?id=example-developer");
						MainActivity.activity.startActivity(new Intent(
								Intent.ACTION_VIEW, uri));
					}
				} else if (touchIndex==2){
					if (T.SCREEN_TEMP == -1) {
						T.SCREEN_TEMP = SCR.SETTING;
						T.ALPHA=T.ALPHA_COUNT_MAX;
					}
				}
				break;
			}
		// The switch compares the full action value. On ACTION_UP, all five buttons return to
		// alpha 255.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			for (int i = 0; i < 5; i++)
				buttons[i].alpha = 255;
			break;
		}
	}
}
