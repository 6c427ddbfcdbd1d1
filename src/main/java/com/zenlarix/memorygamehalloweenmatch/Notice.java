/*
 * Shows a modal prompt over the game: a dimmed backdrop when T.THEME_WHITE is set, a message, an
 * optional star bitmap and two or three centered buttons. DoNotice picks the kind, swaps the
 * button bitmaps, sets how many buttons show and raises T.onnotice. Draw paints the first n
 * buttons. touch routes each event by kind to the button actions, which change level and screen
 * state on T. When the finger lifts, all button alphas return to full.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

public class Notice {
	int index;
	public static final int FINISH = 0;
	public static final int QUIT = 1;
	public static final int REPLAY = 2;
	public static final int MENU = 3;
	int type = 0;
	int width, height;
	Button[] bottons;
	Matrix mat;
	public boolean doalpha = true;
	int TYPE_TIMEOUT = 0;
	int TYPE_FINISH = 1;
	int TYPE_YESNO = 2;
	int time;
	String message = "";
	int message_dx = T.DISPLAY_WIDTH / 2;
	int message2_dx = T.DISPLAY_WIDTH / 2;
	int typeyesno = 0;

	int stars = 0;

	int x = T.DISPLAY_WIDTH / 2, y = (int) (5 * T.U2);

	/**
	 * Sets how many of the three buttons are drawn; only FINISH sets it to 3, and only FINISH
	 * tests buttons[2] in touch.
	 */
	int n = 3;

	ButtonCenter[] buttons = new ButtonCenter[3];
	int buttonIndex = 0;
	int buttonCount;

	public Notice() {
		while (buttonIndex < 3) {
			// Buttons stack down the screen centre at heights (index + 3) * 4.2 * T.U2; their hit
			// boxes come from this first bitmap and stay the same when DoNotice swaps bitmaps.
			buttons[buttonIndex] = new ButtonCenter(
					T.TBITMAP_BUTTON_MENU.bitmap[0], T.DISPLAY_WIDTH / 2,
					 (int) ((buttonIndex + 3) * 4.2* T.U2));
			buttonIndex++;
		}
	}

	synchronized void Draw(Canvas canvas) {
		if (T.THEME_WHITE) {

			// stars above zero means a star rating is shown, and is used as index stars - 1 into
			// the star bitmaps.
			if (stars > 0)
				canvas.drawARGB(220, 0, 0, 0);
			else
				canvas.drawARGB(230, 0, 0, 0);
		}

		if (stars > 0) {
			canvas.drawBitmap(T.TBITMAP_STARS.bitmap[stars - 1],
					
					T.DISPLAY_WIDTH / 2
							- T.TBITMAP_STARS.bitmap[stars - 1].getWidth() / 2,
					(int) (5 * T.U2), null);
			T.bitmapfont.drawString(canvas, message, x, y - (int)T.U2 , BitmapFont.ALIGN_CENTER);
		} else {
			T.bitmapfont.drawString(canvas, message, x, y, BitmapFont.ALIGN_CENTER);
		}

		index = 0;
		while (index < n) {
			buttons[index].DrawAlpha(canvas);
			index++;
		}

	}

	void touch(MotionEvent event) {
		boolean isnext = false;
		switch (type) {

		case FINISH:
			if (buttons[0].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);

				T.onnotice = false;

				// Moving on unlocks the next level only when the current level is the furthest
				// unlocked; for example, game and player both at (1, 23) become (2, 0).
				if (T.GAME_I1 == T.PLAYER_I1
						&& T.GAME_I2 == T.PLAYER_I2)
					isnext = true;

				// advance to the next level
				T.GAME_I2++;

				// Levels run 0..23 per group and groups 0..3; past the last level the game goes to
				// group 3 at level 0, and the furthest unlocked level stays the last one.
				if (T.GAME_I2 == 24) {
					T.GAME_I2 = 0;
					T.GAME_I1++;

					if (T.GAME_I1 == 4) {
						T.GAME_I1 = 3;
						isnext = false;
					}
				}

				if (isnext) {
					T.PLAYER_I1 = T.GAME_I1;
					T.PLAYER_I2 = T.GAME_I2;
				}

				if (T.SCREEN_TEMP == -1) {
					T.ALPHA = T.ALPHA_COUNT_MAX;
					T.GAMEPLAYMODE = 2;
				}

				// All three FINISH buttons clear stars, but only this one clears T.onnotice.
				stars = 0;
			} else if (buttons[1].Clicked(event)) {

				T.sounds.Play(Sound2.BUTTON_CLICK);

				if (T.SCREEN_TEMP == -1) {

					T.ALPHA = T.ALPHA_COUNT_MAX;
					T.GAMEPLAYMODE = 2;

				}
				stars = 0;

				// Unlocks the next level even when the player leaves instead of continuing, with
				// the same 24 and 4 limits; past the last level it stays the last one.
				if (T.GAME_I1 == T.PLAYER_I1
						&& T.GAME_I2 == T.PLAYER_I2) {
					T.PLAYER_I2++;
					if (T.PLAYER_I2 == 24) {
						T.PLAYER_I2 = 0;
						T.PLAYER_I1++;
						if (T.PLAYER_I1 == 4) {
							T.PLAYER_I1 = 3;
							T.PLAYER_I2 = 23;
						}
					}
				}

			} else if (buttons[2].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				if (T.SCREEN_TEMP == -1) {
					T.ALPHA = T.ALPHA_COUNT_MAX;
					T.SCREEN_TEMP = SCR.MENU;
				}
				stars = 0;
				
				if (T.GAME_I1 == T.PLAYER_I1
						&& T.GAME_I2 == T.PLAYER_I2) {
					T.PLAYER_I2++;
					if (T.PLAYER_I2 == 24) {
						T.PLAYER_I2 = 0;
						T.PLAYER_I1++;
						if (T.PLAYER_I1 == 4) {
							T.PLAYER_I1 = 3;
							T.PLAYER_I2 = 23;
						}
					}
				}

			}

			// Runs on every event while a FINISH notice is up, even ones that hit no button.
			T.SaveInfo();
			break;
		case QUIT:
			if (buttons[0].Clicked(event)) {

				T.sounds.Play(Sound2.BUTTON_CLICK);

				T.onnotice = false;
				// The theme is stopped and state saved before finish closes the activity.
				T.soundtheme.Stop();
				T.SaveInfo();
				MainActivity.activity.finish();
			} else if (buttons[1].Clicked(event)) {
				T.onnotice = false;
				T.sounds.Play(Sound2.BUTTON_CLICK);
			}
			break;
		case MENU:

			if (buttons[0].Clicked(event)) {

				if (T.SCREEN_TEMP == -1) {
					T.sounds.Play(Sound2.BUTTON_CLICK);
					T.ALPHA = T.ALPHA_COUNT_MAX;
					T.SCREEN_TEMP = SCR.MENU;
				}
				// Runs on any tap of this button, even when T.SCREEN_TEMP is not -1 and no screen
				// change starts.
				App.ads.setTurnON();

			} else if (buttons[1].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				T.onnotice = false;
			}

			break;
		case REPLAY:
			if (buttons[0].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				if (T.SCREEN_TEMP == -1) {
					T.sounds.Play(Sound2.BUTTON_CLICK);
					T.ALPHA = T.ALPHA_COUNT_MAX;

					T.GAMEPLAYMODE = 2;
				}

			} else if (buttons[1].Clicked(event)) {
				T.sounds.Play(Sound2.BUTTON_CLICK);
				T.onnotice = false;
			}

			break;

		}

		// The action comes from App.action rather than from this event; on ACTION_UP every button
		// returns to full alpha, so none stays pressed.
		if (App.action == MotionEvent.ACTION_UP)

			ResetAllMouseAlpha();
	}

	/**
	 * starCount is only used for FINISH, where it selects the star bitmap; 0 shows none.
	 */
	public void DoNotice(int kind, int starCount) {
		type = kind;
		T.onnotice = true;
		if (type == FINISH) {

			stars = starCount;
			message = "FINISH";

			buttons[0].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[16];
			buttons[1].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[17];
			buttons[2].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[18];

			n = 3;
		} else if (type == QUIT) {
			n = 2;
			message = "EXIT?";
			buttons[0].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[14];
			buttons[1].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[15];
		} else if (type == REPLAY) {
			n = 2;
			message = "REPLAY?";
			buttons[0].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[14];
			buttons[1].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[15];
		} else if (type == MENU) {
			n = 2;
			message = "GO TO MENU?";
			buttons[0].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[14];
			buttons[1].bitmap = T.TBITMAP_BUTTON_MENU.bitmap[15];
		}
		// Clears any pressed look left over from the previous notice.
		ResetAllMouseAlpha();
	}

	public void SetMessages(String msg2, String msg) {
	}

	/**
	 * Resets all three buttons, including a third one that is not drawn.
	 */
	public void ResetAllMouseAlpha() {
		for (int i = 0; i < 3; i++)
			buttons[i].alpha = 255;
	}
}
