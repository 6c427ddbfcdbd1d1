// Stand-in for the Google Mobile Ads service: a banner view that measures to 320x50 dp and shows
// a plain placeholder with the word AD once an ad was requested. It fetches and shows no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Paint paint = new Paint();
    private Bitmap ground;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in has one size, the one that onMeasure gives. */
    public void setAdSize(AdSize adSize) {
    }

    /** The stand-in serves no real ads, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once with no listener called; the real AdView fetches asynchronously and
        // reports to its AdListener.
        loaded = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * density), (int) (50 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) return;
        if (ground == null) {
            ground = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            ground.eraseColor(Color.rgb(40, 90, 160));
        }
        canvas.drawBitmap(ground, 0, 0, null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("AD", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
