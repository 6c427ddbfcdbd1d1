/*
 * Runs the game on a SurfaceView: resume starts a background thread and pause stops it, and that
 * thread draws one frame at most every 50 ms. The first frames play a splash counted down in
 * splashCountdown, and partway through it every screen object is built. After the splash, each
 * frame goes to mainDraw, which draws the screen named by T.SCREEN and lays a black fade over it
 * that is driven by T.ALPHA. touch drops input during the splash, offers each event to the ad
 * first, and then routes it to the notice or to the current screen.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenlarix.memorygamehalloweenmatch.ads.Ads;
import com.zenlarix.memorygamehalloweenmatch.gameplay.G;
import com.zenlarix.memorygamehalloweenmatch.menu.HowTo;
import com.zenlarix.memorygamehalloweenmatch.menu.M;
import com.zenlarix.memorygamehalloweenmatch.menu.MenuNewGame;
import com.zenlarix.memorygamehalloweenmatch.menu.Setting;
import com.zenlarix.memorygamehalloweenmatch.menu.Thumbs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class App extends SurfaceView implements Runnable{
    static int iscreen =0;

    /**
     * Null until resume creates it; pause joins it and sets it back to null, so each pause must
     * follow a resume.
     */
    Thread thread = null;
    SurfaceHolder holder;
    boolean running = false;

    /**
     * touch also checks this field and drops every event until it reaches -1.
     */
    int splashCountdown = -1;
    Context context;

    /**
     * Both loop phases set this on each pass; lasttime holds the time of the last frame actually
     * drawn.
     */
    public static long currenttime;
    long lasttime;
    long pauseStart;

    /**
     * Like ads, null until the splash step at 19 builds it.
     */
    public static Thumbs thumbs;

    public static Ads ads;

    /**
     * These four fields are copied from each touch that the ad does not take, before it is routed;
     * actionCode is the action with its pointer bits removed by ACTION_MASK.
     */
    public static int action;
    public static int actionCode;
    public static int temp_x;
    public static int temp_y;
    G gamemanagement;

    M mainMenu;
    MenuNewGame menunewgame;
    Setting setting;
    HowTo howto;

    public App(Context context, AttributeSet attr){
        super(context,attr);
        this.context = context;
        holder = getHolder();
        splashCountdown = 30;
        // The interstitial is created here, and the first call only starts a load, because nothing
        // can be loaded yet.
        mInterstitialAd = new InterstitialAd(this.context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.full_ad_unit_id));
        requestOrShowNewInterstitial();
    }
    /**
     * Static so that the static requestOrShowNewInterstitial can reach it; it is assigned only in
     * the constructor, so an App must exist before that method is called.
     */
    static InterstitialAd mInterstitialAd;


    /**
     * Posts its work to the main looper, so it can be called from the game thread. Each call
     * either shows an ad that has finished loading or starts a new load, so showing one needs an
     * earlier call whose load has completed.
     */
    public static void requestOrShowNewInterstitial() {

        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });


    }

    @Override
    public void run() {

        while (running) {

            if (splashCountdown != -1) {

                currenttime = System.currentTimeMillis();
                // Frames are throttled to one per 50 ms, about 20 per second; between frames the
                // thread only yields, so it keeps polling instead of sleeping.
                if (currenttime - lasttime < 50) {
                    Thread.yield();
                } else {

                    lasttime = currenttime;

                    // If the surface is not valid the frame is skipped, but lasttime has already
                    // moved on, so the next try waits another full 50 ms.
                    if (holder.getSurface().isValid()) {

                        Canvas canvas = holder.lockCanvas();

                        // splashCountdown starts at 30 in the constructor. Values 30..20 fade the
                        // splash in, 19 loads everything, 18..11 just hold, 10..0 fade out, and -1
                        // switches to the normal loop.
                        if (splashCountdown >= 20) {

                            // Alpha climbs as splashCountdown falls: (30 - splashCountdown) * 25
                            // gives 0 at 30 and 250 at 20.
                            T.paint_alpha.setAlpha((10 - splashCountdown + 20) * 25);
                            canvas.drawBitmap(T.BITMAP_SPLASH.bitmap[0],
                                    0,
                                    T.DISPLAY_HEIGHT / 2 - (T.BITMAP_SPLASH.bitmap[0].getHeight() / 2),
                                    T.paint_alpha);

                            holder.unlockCanvasAndPost(canvas);
                            splashCountdown--;

                        } else if (splashCountdown == 19) {

                            canvas.drawBitmap(T.BITMAP_SPLASH.bitmap[0],
                                    0,
                                    T.DISPLAY_HEIGHT / 2 - (T.BITMAP_SPLASH.bitmap[0].getHeight() / 2),
                                    null);

                            // All assets and screens are built here, on this thread and behind the
                            // splash. Nothing in mainDraw or touch may run before splashCountdown
                            // reaches -1, because until then these fields are null.
                            ads = new Ads(MainActivity.adView);

                            T.Load(MainActivity.activity);
                            T.notice = new Notice();
                            gamemanagement = new G();
                            mainMenu = new M();
                            menunewgame = new MenuNewGame();
                            setting = new Setting();
                            howto = new HowTo();
                            thumbs = new Thumbs();
                            T.SCREEN = SCR.MENU;
                            T.soundtheme.Play();

                            holder.unlockCanvasAndPost(canvas);
                            splashCountdown--;

                        } else if (splashCountdown > 10) {
                            splashCountdown--;
                            holder.unlockCanvasAndPost(canvas);
                        } else if (splashCountdown >= 0) {

                            canvas.drawARGB(255, 0, 0, 0);
                            // Fade-out alpha is splashCountdown * 25: 250 at 10, down to 0 at 0.
                            T.paint_alpha.setAlpha((splashCountdown) * 25);
                            canvas.drawBitmap(T.BITMAP_SPLASH.bitmap[0],
                                    0,
                                    T.DISPLAY_HEIGHT / 2 - (T.BITMAP_SPLASH.bitmap[0].getHeight() / 2),
                                    T.paint_alpha);
                            splashCountdown--;

                            holder.unlockCanvasAndPost(canvas);
                            // This leaves T.ALPHA at 10 when the normal loop starts, so mainDraw's
                            // first ten frames fade in from black at alpha 250, 225, down to 25.
                            T.ALPHA = 10;

                        }
                    }

                }

            } else {

                currenttime = System.currentTimeMillis();
                if (currenttime - lasttime < 50) {
                    Thread.yield();
                } else {
                    lasttime = currenttime;

                    if (holder.getSurface().isValid()) {

                        // Update runs before the canvas is locked, and its body is empty.
                        Update();


                        Canvas canvas = holder.lockCanvas();

                        canvas.drawARGB(255, 200, 200, 200);


                        mainDraw(canvas);


                        holder.unlockCanvasAndPost(canvas);
                    }

                }

            }
        }
    }

    public void Update(){

    }

    /**
     * Draws one frame in a fixed order: the current screen (or black while T.IS_BUSY), the notice
     * when T.onnotice is set, the transition fade, and the ad last so that it stays on top. Each
     * call moves the transition on by one step.
     */
    public void mainDraw(Canvas canvas){

        if(T.IS_BUSY){//when game busy
            canvas.drawARGB(255, 0, 0, 0);

        }else{
            //normal
            switch (T.SCREEN) {
                case SCR.MENU:
                    mainMenu.Draw(canvas);
                    break;
                case SCR.GAME:
                    gamemanagement.Draw(canvas);
                    break;
                case SCR.NEWGAME:
                    menunewgame.Draw(canvas);
                    break;
                case SCR.HUONGDAN:
                    howto.Draw(canvas);
                    break;
                case SCR.SETTING:
                    setting.Draw(canvas);
                    break;
                case SCR.THUMB:
                    thumbs.Draw(canvas);
                    break;

                default:
                    break;
            }
        }

        if(T.IS_BUSY){//when game busy
            canvas.drawARGB(255, 0, 0, 0);

        }

        if(T.onnotice){
            T.notice.Draw(canvas);}

        // A screen change counts T.ALPHA down to 0. From 20 to 11 it fades to black at alpha (20 -
        // T.ALPHA) * 25, which is 25 at 19 and 225 at 11. When T.ALPHA reaches 10, a screen queued
        // in T.SCREEN_TEMP is swapped in while the screen is fully dark.
        if(T.ALPHA>10)
        {// go scene

            canvas.drawARGB((20-T.ALPHA)*25, 0, 0, 0);
            T.ALPHA--;
            if(T.ALPHA ==10&&T.SCREEN_TEMP>=0)
            {
                T.SCREEN = T.SCREEN_TEMP;
                T.SCREEN_TEMP =-1;
                T.onnotice =false;
            }
        }else if(T.ALPHA >0)
        {// go scene
            // From 10 to 1 the black fades back out. On the step where T.ALPHA is 9, a pending
            // T.GAMEPLAYMODE is applied: 1 loads the saved game and 2 starts a new one from
            // T.GAME_I1 and T.GAME_I2. Either mode switches to SCR.GAME and clears the mode.
            if(T.ALPHA ==9 && T.GAMEPLAYMODE >0)
            {
                if(T.GAMEPLAYMODE ==1){

                    G.savegame.LoadGame();
                    T.onnotice =false;

                }
                else if(T.GAMEPLAYMODE ==2)
                {
                    G.NewGame(T.GAME_I1, T.GAME_I2);
                    T.onnotice =false;
                }

                T.SCREEN_TEMP = -1;
                T.SCREEN = SCR.GAME;
                T.GAMEPLAYMODE =0;
            }

            canvas.drawARGB((T.ALPHA)*25, 0, 0, 0);
            T.ALPHA--;

        }else if(T.ALPHA ==0&& T.SCREEN_TEMP !=-1)
        {
            // Once the fade has ended, a T.SCREEN_TEMP that is still pending is dropped instead of
            // applied.
            T.SCREEN_TEMP = -1;

        }


        // The ad is drawn on every frame, including frames in a transition.
        ads.Draw(canvas);

    }

    public void pause(){

        pauseStart = System.currentTimeMillis();
        running = false;
        try {
            // Waits for the loop to see running false and exit, so no frame is drawing while the
            // surface goes away.
            thread.join();
        } catch (InterruptedException e){
            e.printStackTrace();
        }

        thread = null;

    }

    public void resume(){
        // pauseStart was set by pause, so the amount added is the time spent paused; each resume
        // also starts a fresh thread, so calls must alternate with pause.
        T.DELAY_TIME += System.currentTimeMillis() - pauseStart;
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Events are dropped while the splash runs, because the screen objects are still null then. If
     * ads.touch returns true, the ad has taken the event and it goes no further; otherwise an open
     * notice takes the touch instead of the current screen.
     */
    public void touch(MotionEvent mo) {

        if(splashCountdown!= -1){

        } else {

            if(ads.touch(mo)){

            }else {
                action = mo.getAction();
                actionCode = action & MotionEvent.ACTION_MASK;
                temp_x = (int) mo.getX();
                temp_y = (int) mo.getY();

                if (T.onnotice) {
                    T.notice.touch(mo);
                } else {

                    switch (T.SCREEN) {
                        case SCR.MENU:
                            mainMenu.touch(mo);
                            break;
                        case SCR.GAME:
                            gamemanagement.touch(mo);
                            break;
                        case SCR.NEWGAME:
                            menunewgame.touch(mo);
                            break;
                        case SCR.HUONGDAN:
                            howto.touch(mo);
                            break;
                        case SCR.SETTING:
                            setting.touch(mo);
                            break;
                        case SCR.THUMB:
                            thumbs.touch(mo);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
