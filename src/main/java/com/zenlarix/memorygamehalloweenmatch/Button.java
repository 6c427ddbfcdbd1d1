/*
 * Wraps a bitmap as a tappable button placed by its top-left corner. The constructor fixes a hit
 * box from the bitmap size. Clicked reads a touch event and runs check_click, which tests the box
 * and sets a pressed alpha; it reports a click only when the finger lifts inside the box. Draw
 * paints the bitmap plainly, and DrawAlpha paints it with that alpha.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class Button {

	
		public int x, y;

		/**
		 * The hit box is set once in the constructor, so changing x, y or bitmap later neither
		 * moves nor resizes it.
		 */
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

		public void SetAbletoTouch(boolean able) {
			nottouch = !able;
		}

		public Button(Bitmap bm, int x, int y) {
			bitmap = bm;
			this.x = x;
			this.y = y;
			minx = this.x;
			miny = this.y;
			maxx = minx + bitmap.getWidth();
			maxy = miny + bitmap.getHeight();

		}

		public void Draw(Canvas c) {
			c.drawBitmap(bitmap, x, y, null);
		}

		public void DrawAlpha(Canvas c) {

			// The Paint comes from T and is shared, so its alpha is set again on every call before
			// drawing.
			T.paint_alpha.setAlpha(alpha);

			c.drawBitmap(bitmap, x, y, T.paint_alpha);

		}

		/**
		 * Bounds are exclusive: with minx 10 and a 50-wide bitmap, x of 10 or 60 misses and 11 to
		 * 59 hits; every call first restores alpha to 255.
		 */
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
