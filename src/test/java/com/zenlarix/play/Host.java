package com.zenlarix.play;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.zenlarix.memorygamehalloweenmatch.MainActivity;
import com.zenlarix.memorygamehalloweenmatch.T;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's part of running the game under Robolectric, shared by the start (Play) and the
 * tests: a surface with a canvas on a bitmap, media info for MediaPlayer, the frame clock (one
 * frame each 50 ms) and the player's taps.
 */
public class Host extends ExternalResource {
    /**
     * Every frame bitmap has this size, so the tap coordinates in the tests are screen pixels.
     */
    public static final int W = 720, H = 1280;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    Frames frames;
    /**
     * Written on the game's thread by the default handler and read on the test thread.
     */
    volatile Throwable crash;
    boolean running;

    /** Launches MainActivity as a new process would, and runs the splash until the menu shows. */
    public void launch() throws Exception {
        open();
        // 41 frames is 2.05 s, the length of the splash.
        frames(41);
    }

    /** Launches MainActivity and waits for the first frame of the splash. */
    public void open() throws Exception {
        // The game's statics outlive an activity in one sandbox: a new process starts without these.
        T.soundtheme = null;
        T.onnotice = false;
        T.SCREEN_TEMP = -1;
        T.GAMEPLAYMODE = 0;
        T.ALPHA = 0;
        T.IS_BUSY = false;
        // ShadowMediaPlayer rejects a data source that has no MediaInfo. Every source here lasts
        // 2000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Otherwise a throw on the game's thread would only end that thread, and await would wait
        // out its limit.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash = e);
        // A relaunch releases the surface of the previous launch.
        if (frames != null) frames.surface.release();
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        frames = new Frames();
        Object app = field(MainActivity.class, "app").get(activity);
        // The holder is swapped after create and before start and resume, so the game thread draws
        // only into Frames.
        field(app.getClass(), "holder").set(app, frames);
        controller.start().postCreate(null).resume().visible();
        running = true;
        // Returns once the first frame of the splash has been posted.
        await(0);
    }

    public static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Advances the clock by 50 ms and waits for the frame that it gives. */
    public void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            int before = frames.count;
            // Moves the main looper's clock on and runs the tasks that fall due, so the game can
            // post its next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            await(before);
        }
    }

    private void await(int before) throws Exception {
        // A real-time limit of 60 s. Each wait lasts at most 1 s because a crash does not notify,
        // so a crash is seen within a second.
        long end = System.currentTimeMillis() + 60000;
        synchronized (frames) {
            while (frames.count <= before && crash == null && System.currentTimeMillis() < end)
                frames.wait(1000);
        }
        if (crash != null) throw new AssertionError("game thread died", crash);
        if (frames.count <= before) throw new AssertionError("no frame came");
    }

    /** A tap: down, then up, where a finger would touch the screen. */
    public void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and one point, so the game sees no move between them.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            activity.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the work that the touch posted to the main looper before the tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's pause; the game's own onPause runs once, as Android calls it once. */
    public void pause() {
        // A second pause does nothing, so the controller never pauses twice.
        if (!running) return;
        running = false;
        controller.pause();
    }

    /** The activity's end: pause, stop and destroy, as when it is left for good. */
    public void destroy() {
        pause();
        controller.stop().destroy();
    }

    public void resume() {
        if (running) return;
        controller.resume();
        running = true;
    }

    /** Writes the last frame with the ad banner, a view of its own, where it stands. */
    public void savePicture(File file) throws Exception {
        // A mutable copy, so drawing the banner leaves frames.last as it is.
        Bitmap shot = frames.last.copy(Bitmap.Config.ARGB_8888, true);
        View ad = MainActivity.adView;
        if (ad.getVisibility() == View.VISIBLE) {
            Bitmap banner = Bitmap.createBitmap(ad.getWidth(), ad.getHeight(), Bitmap.Config.ARGB_8888);
            ad.draw(new Canvas(banner));
            new Canvas(shot).drawBitmap(banner, ad.getLeft(), ad.getTop(), null);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    protected void after() {
        pause();
        if (frames != null) frames.surface.release();
    }

    /** The surface's holder: a fresh bitmap a frame, since each draw grows a bitmap's record. */
    static class Frames extends ShadowSurfaceView.FakeSurfaceHolder {
        final Surface surface = new Surface(new SurfaceTexture(false));
        volatile int count;
        Bitmap frame, last;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            return new ArgbCanvas(frame);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            last = frame;
            count++;
            notifyAll();
        }
    }

    /** The legacy canvas draws no RGB_565 bitmap, and the game decodes every asset as one. */
    static class ArgbCanvas extends Canvas {
        /**
         * Weak keys drop a converted copy once the game's bitmap is gone. The synchronized map
         * serves every thread that draws.
         */
        static final Map<Bitmap, Bitmap> ARGB = Collections.synchronizedMap(new WeakHashMap<>());

        ArgbCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        /** Scaled copies still say ARGB_8888 while holding 565 pixels, so every one is copied. */
        static Bitmap argb(Bitmap b) {
            // Each source bitmap is converted once and then reused.
            return ARGB.computeIfAbsent(b, x -> {
                int w = x.getWidth(), h = x.getHeight();
                int[] pixels = new int[w * h];
                x.getPixels(pixels, 0, w, 0, 0, w, h);
                return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            });
        }

        @Override
        public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
            super.drawBitmap(argb(b), left, top, paint);
        }

        @Override
        public void drawBitmap(Bitmap b, Matrix matrix, Paint paint) {
            super.drawBitmap(argb(b), matrix, paint);
        }
    }
}
