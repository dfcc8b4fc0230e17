/*
 * Checks VivoAdManager as the host game uses it: each test calls init and the show methods,
 * advances the main looper so posted loads, shows and closes run, then counts log lines by tag and
 * message or reads the root view's children. Failures come from an empty unit id, which the SDK's
 * load rejects, or from the static StandInAd settings.
 */
package com.zalsarel.vivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.zalsarel.ads.InitParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each job through VivoAdManager as the host game calls it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class VivoAdManagerTest {
    private final List<String> videoResults = new ArrayList<>();
    private final VivoAdManager manager = VivoAdManager.getInstance();

    @Before
    public void setUp() {
        // StandInAd keeps price, level and error code in statics; resetting them keeps one test's
        // setting, as in the error-code and bidding tests, out of the next.
        StandInAd.setPrice(0, "");
        StandInAd.setErrorCode(StandInAd.STAND_IN_ERROR);
    }

    /** One launch of the game; an empty unit id is a game's slip. */
    private void launch(String splashUnit, String bannerUnit, String insertUnit) {
        // No looper idle here, so every load is still pending and a show called next arrives
        // before its ad is ready.
        manager.init(Robolectric.buildActivity(Activity.class).setup().get(), new InitParams("app-key", splashUnit, bannerUnit,
                insertUnit, "fullscreen-unit", "video-unit", (videoId, callbackId, rewarded) -> videoResults.add(videoId + "/" + callbackId + "/" + rewarded)));
    }

    private void init(String splashUnit, String bannerUnit, String insertUnit) {
        launch(splashUnit, bannerUnit, insertUnit);
        // Zero seconds runs only tasks already due, the load answers and their retries, but none
        // of the 5 s show timers.
        idle(0);
    }

    private void init() {
        init("splash-unit", "banner-unit", "insert-unit");
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(msg)).count();
    }

    private int visibility(int rootChild) {
        return manager.getRootView().getChildAt(rootChild).getVisibility();
    }

    private static final int SPLASH = 0, BANNER = 1;

    @Test
    public void initStartsTheSdkAndLoadsEveryAd() {
        init();
        assertEquals(1, logs("VivoSdkStandIn", "init, media id: app-key"));
        assertEquals(2, manager.getRootView().getChildCount());
        assertEquals(1, logs("VivoBannerAd", "onAdReady"));
        // Two, since the insert and fullscreen ads both log under VivoInsertAd, as fullscreenShown
        // also relies on.
        assertEquals(2, logs("VivoInsertAd", "onAdReady"));
        assertEquals(1, logs("VivoVideoAd", "onAdReady"));
    }

    @Test
    public void splashHiddenOnFirstLaunchThenShownAndClosedOnItsCountdown() {
        init();
        assertEquals(View.GONE, visibility(SPLASH));
        init();
        assertEquals(View.VISIBLE, visibility(SPLASH));
        assertEquals(1, logs("SplashAd", "onAdShow"));
        // Five seconds reaches the 5000 ms splash countdown, so onAdTimeOver fires and the splash
        // is hidden again.
        idle(5);
        assertEquals(1, logs("SplashAd", "onAdTimeOver"));
        assertEquals(View.GONE, visibility(SPLASH));
    }

    @Test
    public void bannerShownAndHidden() {
        init();
        manager.showBannerAd(true);
        assertEquals(View.VISIBLE, visibility(BANNER));
        assertEquals(1, logs("VivoBannerAd", "onAdShow"));
        manager.showBannerAd(false);
        assertEquals(View.INVISIBLE, visibility(BANNER));
    }

    @Test
    public void interstitialShownWhenAskedBeforeAndAfterItLoaded() {
        launch("splash-unit", "banner-unit", "insert-unit");
        manager.showInsertAd();
        idle(0);
        assertEquals(1, logs("VivoInsertAd", "onAdShow"));
        // The close comes 5000 ms after the show and the reload it starts answers in the same
        // idle, so the second show finds a ready ad at once.
        idle(5);
        assertEquals(1, logs("VivoInsertAd", "onAdClose"));
        manager.showInsertAd();
        assertEquals(2, logs("VivoInsertAd", "onAdShow"));
    }

    @Test
    public void fullscreenShown() {
        init();
        manager.showFullScreenAd();
        assertEquals(1, logs("VivoInsertAd", "onAdShow"));
    }

    @Test
    public void videoRewardReachesTheGameForItsCallbackIdWhenAskedBeforeAndAfterItLoaded() {
        launch("splash-unit", "banner-unit", "insert-unit");
        manager.showVideoAd("video-1", "callback-1");
        // idle(0) loads and plays the pending first video; idle(5) ends it, so the callback gets
        // video-1 rewarded and a new video loads before the second request.
        idle(0);
        idle(5);
        manager.showVideoAd("video-2", "callback-2");
        idle(5);
        assertEquals(List.of("video-1/callback-1/true", "video-2/callback-2/true"), videoResults);
    }

    @Test
    public void bannerStopsAfterFiveStraightFailuresAndAShowStartsANewRound() {
        init("splash-unit", "", "insert-unit");
        // Five failed loads at init; the show starts a new round of five, 10 in all, and the
        // banner stays invisible.
        assertEquals(5, logs("VivoBannerAd", "onAdFailed"));
        manager.showBannerAd(true);
        idle(0);
        assertEquals(10, logs("VivoBannerAd", "onAdFailed"));
        assertEquals(View.INVISIBLE, visibility(BANNER));
    }

    @Test
    public void interstitialTriesThreeTimesAndDropsThePendingShow() {
        init("splash-unit", "banner-unit", "");
        manager.showInsertAd();
        idle(0);
        // Three failures at init and three after the show starts a new round: 6. The third failure
        // drops the pending show; the fullscreen ad has its own id and is not asked.
        assertEquals(6, logs("VivoInsertAd", "onAdFailed"));
        assertEquals(0, logs("VivoInsertAd", "onAdShow"));
    }

    @Test
    public void splashRetriesToFiveThenHidesUnlessItHasAnAdView() {
        init();
        init("", "banner-unit", "insert-unit");
        assertEquals(5, logs("SplashAd", "onAdFailed"));
        assertEquals(View.GONE, visibility(SPLASH));
        // A shown splash keeps its ad view through five failed reloads while the SDK is not initialised.
        init();
        // An empty media id makes isInited false, so the splash reload after showSplashAd fails
        // five times: 5 + 5 = 10.
        com.vivo.mobilead.manager.VivoAdManager.getInstance().init(null, new VAdConfig.Builder().setMediaId("").build(), new VInitCallback() {
            public void suceess() { }
            public void failed(VivoAdError error) { }
        });
        manager.showSplashAd();
        idle(0);
        assertEquals(10, logs("SplashAd", "onAdFailed"));
        assertEquals(View.VISIBLE, visibility(SPLASH));
    }

    @Test
    public void splashErrorCodes40213And402115HideAtOnce() {
        init();
        // Each of these codes is logged once and the splash hides without retrying, unlike the
        // five failures under the default code.
        for (int code : new int[] {40213, 402115}) {
            StandInAd.setErrorCode(code);
            init("", "banner-unit", "insert-unit");
            assertEquals(1, logs("SplashAd", "code:" + code));
            assertEquals(View.GONE, visibility(SPLASH));
        }
    }

    @Test
    public void biddingWinPriceIsOtherPricePlusOneCappedAtTheAdsPrice() {
        StandInAd.setPrice(500, "");
        init();
        // At ad price 500 both wins sent during init carry 1, other price plus one under the cap;
        // with ad price 0 the next win is capped at 0.
        assertEquals(2, logs("VivoSdkStandIn", "win notification, price 1"));
        StandInAd.setPrice(0, "A");
        manager.showInsertAd();
        idle(5);
        assertEquals(1, logs("VivoSdkStandIn", "win notification, price 0"));
    }
}
