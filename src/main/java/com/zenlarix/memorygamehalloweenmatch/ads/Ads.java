/*
 * Shows a banner ad and a close button drawn on the game canvas. The constructor posts the ad
 * request to the main looper and loads the button image. Draw creates the button once the banner
 * has a width above THRESH. touch hides the banner when that button is clicked. setTurnON shows
 * the banner again, and the next Draw builds the button anew.
 */
package com.zenlarix.memorygamehalloweenmatch.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlarix.memorygamehalloweenmatch.ButtonCenter;
import com.zenlarix.memorygamehalloweenmatch.MainActivity;
import com.zenlarix.memorygamehalloweenmatch.T;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ads {

    public static AdView adView;

    boolean isdraw = false;

    int action, actionCode, temp_x, temp_y;
    boolean clicked;

    int width, height;

    public static RelativeLayout.LayoutParams params;

 public Ads(final AdView adView1) {

        adView = adView1;

       new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
            }
        });

        bitmap = T.loadImageFromAsset("butads.png");

        isdraw = false;
        BACK_TIME = CURRENT_TIME = System.currentTimeMillis();
    }

    public void Draw(Canvas canvas) {

        // The button is built once per showing: isdraw stays true afterwards, and a click sets
        // turnoff so no button appears until setTurnON clears it.
        if (turnoff == false && isdraw == false) {

            width = MainActivity.adView.getWidth();

            // An unmeasured view reports width 0, so this check repeats every frame until the
            // banner has been laid out wider than 320.
            if (width > THRESH) {

                height = adView.getHeight();

                isdraw = true;

                // Both positions are 18 pixels in from the bottom-right corner; in landscape x is
                // also moved left by the banner width.
                if (T.ISHORIZONTAL)
                    button = new ButtonCenter(bitmap, T.DISPLAY_WIDTH - 18 - width, T.DISPLAY_HEIGHT - 18);
                else
                    button = new ButtonCenter(bitmap, T.DISPLAY_WIDTH - 18, T.DISPLAY_HEIGHT - 18);
            }

        }
        if (isdraw == true)
            button.DrawAlpha(canvas);
    }

    float TIME_DONE = 10000;
    boolean turnoff = false;
    long CURRENT_TIME, BACK_TIME;

    int THRESH = 320;

    public boolean touch(MotionEvent mo) {

        if (isdraw == false) return false;

        action = mo.getAction();
        actionCode = action & MotionEvent.ACTION_MASK;
        temp_x = (int) mo.getX();
        temp_y = (int) mo.getY();

        clicked = button.Clicked(mo);
        // A click consumes the event and hides the banner; alpha goes back to 255 before the
        // button is hidden.
        if (clicked) {
            turnoff = true;
            isdraw = false;
            adView.setEnabled(false);
            adView.setVisibility(View.GONE);
            button.alpha = 255;
            return true;
        }

        if (actionCode == MotionEvent.ACTION_UP)
            button.alpha = 255;

        // While alpha is not 255 the event still counts as consumed.
        if (button.alpha != 255) return true;

        return false;

    }

    int i = 0;

    Bitmap bitmap;

    ButtonCenter button;

    public void setTurnON() {
        turnoff = false;
        adView.setEnabled(true);
        adView.setVisibility(View.VISIBLE);
    }

}
