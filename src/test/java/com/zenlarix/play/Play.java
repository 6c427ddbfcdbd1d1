package com.zenlarix.play;

import com.zenlarix.memorygamehalloweenmatch.T;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: launches the game on a 720x1280 portrait phone and plays the steps of -Dsteps, comma
 * or space separated: "x,y" a tap, "wait:N" N frames, "pause", "resume", "restart". After each
 * step it writes target/play/NN.png and prints the step, the screen, the notice and the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Rule
    public Host host = new Host();

    @Test
    public void play() throws Exception {
        String steps = System.getProperty("steps", "").trim();
        start();
        report(0, "start");
        int n = 1;
        // An empty property gives no steps. Steps split on white space only, since "x,y" holds a
        // comma.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.startsWith("wait:")) host.frames(Integer.parseInt(step.substring(5)));
            else if (step.equals("pause")) host.pause();
            else if (step.equals("resume")) host.resume();
            else if (step.equals("restart")) {
                host.destroy();
                // A restart relaunches and seeds again.
                start();
            } else {
                String[] xy = step.split(",");
                host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                // One frame after a tap, so the picture shows what the tap did.
                host.frames(1);
            }
            report(n++, step);
        }
    }

    private void start() throws Exception {
        host.launch();
        String seed = System.getProperty("seed", "");
        // Without a seed, the board stays as the launch left the generator.
        if (!seed.isEmpty()) T.random.setSeed(Long.parseLong(seed));
    }

    private void report(int n, String step) throws Exception {
        host.savePicture(new File(String.format("target/play/%02d.png", n)));
        // Prints the notice as a flag, not as its message.
        System.out.printf("%02d %-10s SCREEN %d notice %s toast %s%n", n, step, T.SCREEN,
                T.onnotice, ShadowToast.getTextOfLatestToast());
    }
}
