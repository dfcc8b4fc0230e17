/*
 * Runs every job of the ad manager once, in the order a game would call them, and prints each step
 * with the SDK's logs instead of asserting anything; its output shows the whole flow.
 */
package com.zalsarel.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalsarel.ads.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The host game's part, with made-up unit ids: mvn -q test -Dtest=ExampleRun */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * The video callback only prints what the game would be told.
     */
    private final InitParams params = new InitParams("example-app-key", "splash-unit", "banner-unit", "insert-unit",
            "fullscreen-unit", "video-unit", (videoId, callbackId, rewarded) ->
            System.out.println("game is told: video " + videoId + ", callback " + callbackId + ", rewarded " + rewarded));

    /** One call of the game's, then the time that its ad takes to answer, show and close. */
    private void step(String what, Runnable call) {
        System.out.println("== " + what);
        call.run();
        // Six seconds passes the 5000 ms each shown ad runs, so closes, countdowns and the reloads
        // they start all finish before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        VivoAdManager ads = VivoAdManager.getInstance();
        step("first launch: init", () -> ads.init(Robolectric.buildActivity(Activity.class).setup().get(), params));
        // The same init a second time is the launch on which, as VivoAdManagerTest checks, the
        // splash appears.
        step("second launch: init, with its splash", () -> ads.init(Robolectric.buildActivity(Activity.class).setup().get(), params));
        for (boolean on : new boolean[] {true, false}) {
            step("banner " + (on ? "on" : "off"), () -> ads.showBannerAd(on));
            // Child 1 of the root view is the banner container, as in the tests.
            System.out.println("banner shows: " + ads.getRootView().getChildAt(1).isShown());
        }
        step("insert", ads::showInsertAd);
        step("fullscreen", ads::showFullScreenAd);
        step("video", () -> ads.showVideoAd("video-1", "callback-1"));
        step("box (this channel has none)", ads::showBoxAd);
    }
}
