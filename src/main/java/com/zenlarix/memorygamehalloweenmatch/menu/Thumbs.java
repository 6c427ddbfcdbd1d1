/*
 * Level picker for one group: 24 thumbnails in a 6 by 4 grid, plus a back button. Each thumbnail's
 * picture comes from T.GAME_DATA for the group in thumb_index, or is the locked picture. Tapping
 * an unlocked thumbnail records the group and level in GAME_I1 and GAME_I2. thumb_index is written
 * by MenuNewGame when a group is chosen.
 */
package com.zenlarix.memorygamehalloweenmatch.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zenlarix.memorygamehalloweenmatch.App;
import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.Sound2;
import com.zenlarix.memorygamehalloweenmatch.T;

public class Thumbs {
	ButtonCenter[] buttons;
	ButtonCenter back;
	int drawIndex, touchIndex;
	int thumb_index = 0;
	public Thumbs() {
		
		if (T.ISHORIZONTAL) {
			// Spacing scales with the thumbnail width w: dx = 1.25w, dy = 1.1w and minx = W/2 -
			// 1.875w, which is W/2 - 1.5dx. The four columns therefore sit at -1.5dx, -0.5dx,
			// +0.5dx and +1.5dx around the centre. With w = 80 this gives dx 100, dy 88 and a
			// first row at 66.
			int dx=(int)(T.TBITMAP_THUMBS.bitmap[0].getWidth()*1.25),
				dy=(int)(T.TBITMAP_THUMBS.bitmap[0].getWidth()*1.1), 
				minx=T.DISPLAY_WIDTH/2-(int)(T.TBITMAP_THUMBS.bitmap[0].getWidth() * 1.875),
					miny=(int)(dx/1.5);
			buttons = new ButtonCenter[24];
			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 4; j++) {
					// Button index is row*4 + column, the same number used as the level in
					// GAME_DATA, PLAYER_I2 and GAME_I2.
					buttons[i*4+j]=new ButtonCenter(T.TBITMAP_THUMBS.bitmap[0],
							j*dx+minx, i*dy+miny);
				}
			back = new ButtonCenter(T.TBITMAP_BUTTON_MENU.bitmap[13],
										T.DISPLAY_WIDTH / 2,T.DISPLAY_HEIGHT-50-(int)(T.U2*2));
		}
	}

	public void Draw(Canvas canvas) {
		canvas.drawBitmap(T.TBITMAP_THEME_WHITE.bitmap[0],0,0,null);
		back.DrawAlpha(canvas);
		for (drawIndex = 0; drawIndex < 24; drawIndex++){
			T.Show("AAAAAAAAAAAA  "+T.PLAYER_I1+" "+T.PLAYER_I2);
			// Every level of a group before PLAYER_I1 is unlocked; in group PLAYER_I1 only those up
			// to PLAYER_I2 are. Locked levels use bitmap 4.
			if (thumb_index<T.PLAYER_I1||thumb_index==T.PLAYER_I1&&drawIndex<=T.PLAYER_I2)
			buttons[drawIndex].bitmap=T.TBITMAP_THUMBS.bitmap[T.GAME_DATA[thumb_index][drawIndex]];
			else
				buttons[drawIndex].bitmap=T.TBITMAP_THUMBS.bitmap[4];				
			buttons[drawIndex].DrawAlpha(canvas);			
		}
	}

	public void touch(MotionEvent event) {
		if (back.Clicked(event)) {
			T.sounds.Play(Sound2.BUTTON_CLICK);
			if (T.SCREEN_TEMP == -1) {
				T.SCREEN_TEMP = SCR.NEWGAME;
				T.ALPHA = T.ALPHA_COUNT_MAX;
			}
		} else{
			// Example: with PLAYER_I1 = 0 and PLAYER_I2 = 5, levels 0 to 5 of group 0 can start,
			// and a tap on any other level only shows the toast.
			for (touchIndex = 0; touchIndex < 24; touchIndex++)
				if (buttons[touchIndex].Clicked(event)) {
					// The same lock as in Draw.
					if (thumb_index>T.PLAYER_I1||thumb_index==T.PLAYER_I1&&touchIndex>T.PLAYER_I2){
						T.TOAST("Cannot play locked level!");
						break;
					}
					// Only when no change is pending does the tap record the group and level,
					// start the fade and set GAMEPLAYMODE to 2.
					if (T.SCREEN_TEMP == -1) {
						T.sounds.Play(Sound2.BUTTON_CLICK);
						T.GAME_I1=thumb_index;
						T.GAME_I2=touchIndex;
						T.ALPHA = T.ALPHA_COUNT_MAX;
						T.GAMEPLAYMODE=2;
					}
					// This runs for every unlocked thumbnail tap, whether or not a change was
					// pending.
					App.ads.setTurnON();
					break;
				}
		}
		switch (App.action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// On release, all 24 thumbnails and the back button return to full alpha.
			for (touchIndex = 0; touchIndex < 24; touchIndex++)
				buttons[touchIndex].alpha = 255;
			back.alpha = 255;
			break;
		}
	}
}
