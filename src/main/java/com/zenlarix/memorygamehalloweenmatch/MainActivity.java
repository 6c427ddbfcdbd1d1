/*
 * Hosts the game view and a banner ad, and forwards lifecycle and touch events to the game view.
 * onCreate stores itself and the application context in static fields and runs T.Init_loading. It
 * then either builds a FrameLayout in code, with the game view filling it and the ad at the bottom
 * centre, or inflates main_lay and looks both views up. Pause and resume go to the game view and
 * the theme music, and pausing also calls T.SaveInfo.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
    App app;
    public static AdView adView;
    public static FrameLayout.LayoutParams adsParams;
    /**
     * Static so other classes can reach it: Sound1 and Sound2 load their audio through this
     * context, so it has to be set before they are built.
     */
    public static Context context;
    public static MainActivity activity;



    /**
     * Back is swallowed here; the app is closed through the QUIT notice, which calls
     * activity.finish.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        activity=this;

        super.onCreate(savedInstanceState);
        context=getApplicationContext();

        T.Init_loading(this);

        if(T.ISHORIZONTAL)
        {

            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);

            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

            // The game view is built with the static application context, which is assigned a few
            // lines above.
            app = new App(MainActivity.context, null);
            FrameLayout layout = new FrameLayout(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER);

            adsParams = params2;

            if (T.DISPLAY_WIDTH < 380) {
                params2.setMargins(-70, 0, -70, 0);
            }

            layout.addView(app, params);
            layout.addView(adView, params2);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            setContentView(layout);

        }
        else
        {

            setContentView(R.layout.main_lay);

            app = findViewById(R.id.gameBoard1);
            adView = findViewById(R.id.adView);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.pause();
        if(T.soundtheme!=null)
            T.soundtheme.Pause();
        T.SaveInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        app.resume();
        if(T.soundtheme!=null)
            T.soundtheme.Play();
    }

    public boolean onTouch(View v, MotionEvent event) {


        return false;
    }


    /**
     * Every event goes to the game view and is reported as handled, whatever its action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent mo) {

        app.touch(mo);

        int action = mo.getAction();

        switch (action) {
            default:
                break;
        }

        return true;
    }
}
