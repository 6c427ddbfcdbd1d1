/*
 * Works like Button but is placed by its center and draws with its own anti-aliased, filtered
 * Paint instead of a shared one. The constructor turns the center into a top-left draw position
 * and a hit box. Clicked and check_click then behave as in Button: alpha drops to 100 while
 * pressed, and a click is reported on lift inside the box.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class ButtonCenter {

	public int x, y;

	public int minx;
	public int miny;
	public int maxx, maxy;

	// chinh sua anh
	public float scale = 1.0f;
	public Bitmap bitmap;
	public int alpha = 255;

	int actionCode;
	int action;
	int temp_x;
	int temp_y;

	int str_x;
	int str_y;
	String string = "";
	int str_type;
	boolean isstring = false;

	public boolean isdisabled = false;
	public boolean nottouch = false;
	Paint mainPaint = new Paint();

	public void SetAbletoTouch(boolean able) {
		nottouch = !able;
	}

	// x, y given as the center of the button
	public ButtonCenter(Bitmap bm, int x, int y) {
		mainPaint.setAntiAlias(true);
		mainPaint.setFilterBitmap(true);
		mainPaint.setDither(true);
		bitmap = bm;
		this.x = x;
		this.y = y;

		// Example: a 100x40 bitmap centered at (200, 300) gives a box of 150..250 by 280..320 and
		// draws from (150, 280); an odd width loses a pixel to integer division.
		int tempx = bitmap.getWidth() / 2, tempy = bitmap.getHeight() / 2;
		minx = this.x - tempx;
		miny = this.y - tempy;

		maxx = this.x + tempx;
		maxy = this.y + tempy;

		this.x -= tempx;
		this.y -= tempy;

	}

	public void Draw(Canvas c) {
		c.drawBitmap(bitmap, x, y, null);
	}

	public void DrawAlpha(Canvas c) {

		mainPaint.setAlpha(alpha);
		c.drawBitmap(bitmap, x, y, mainPaint);

	}

	public boolean check_click(int x, int y) {
		boolean hit = false;

		if (isdisabled)
			return hit;

		alpha = 255;

		if (x > minx && x < maxx) {
			if (y > miny && y < maxy) {
				alpha = 100;
				hit = true;
			}
		}

		return hit;

	}

	public boolean Clicked(MotionEvent event) {

		boolean clicked = false;

		if (isdisabled)
			return clicked;

		action = event.getAction();
		actionCode = action & MotionEvent.ACTION_MASK;

		temp_x = (int) event.getX();
		temp_y = (int) event.getY();

		boolean isclick = check_click(temp_x, temp_y);

		// Only ACTION_UP inside the box counts as a click; down and move keep the pressed alpha.
		if (isclick) {

			switch (actionCode) {
			case MotionEvent.ACTION_DOWN:
				alpha = 100;
				break;
			case MotionEvent.ACTION_UP:
				clicked = true;
				break;
			case MotionEvent.ACTION_MOVE:
				alpha = 100;
				break;
			default:

				break;
			}
		}

		return clicked;

	}

	public void SetString(String string) {
		this.string = string;
	}
}
