package com.zalsarel.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.zalsarel.ads.InitParams;
import com.zalsarel.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each job through VivoAdManager, as the host game calls it. */
@RunWith(RobolectricTestRunner.class)
public class VivoAdManagerTest {
    private final List<String> videoResults = new ArrayList<>();
    private Activity activity;
    private VivoAdManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = VivoAdManager.getInstance();
    }

    private void init() {
        manager.init(activity, new InitParams("app-key", "splash-unit", "banner-unit", "insert-unit", "fullscreen-unit", "video-unit",
                (videoId, callbackId, rewarded) -> videoResults.add(videoId + "/" + callbackId + "/" + rewarded)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long logCount(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    @Test
    public void initStartsTheSdkAndLoadsEveryAd() {
        SPUtil.put(activity, "new", false);
        init();
        assertEquals(1, logCount("VivoSdkStandIn", "init, media id: app-key"));
        // The splash and banner containers.
        assertEquals(2, manager.getRootView().getChildCount());
        assertEquals(1, logCount("VivoBannerAd", "onAdReady"));
        assertEquals(2, logCount("VivoInsertAd", "onAdReady"));
        assertEquals(1, logCount("VivoVideoAd", "onAdReady"));
    }
}
