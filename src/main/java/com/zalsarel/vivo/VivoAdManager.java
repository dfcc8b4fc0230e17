/*
 * Singleton that connects the ad SDK to BaseAdManager and routes each ad slot to its own wrapper
 * object. initSdk starts the SDK with the app key from params, initAds builds one wrapper per
 * slot, and the show methods forward to those wrappers. Every show method and checkSplashAd read
 * wrapper fields that only initAds fills, so initAds must run before any of them. The wrappers
 * call getInstance() for their context and root view, so both must be available on this instance
 * by the time initAds runs.
 */
package com.zalsarel.vivo;

import com.zalsarel.ads.BaseAdManager;
import com.zalsarel.utils.SPUtil;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;

public class VivoAdManager extends BaseAdManager {


    private static VivoAdManager _instance;

    /**
     * Creates the one shared instance on the first call and returns that same object on every
     * later call.
     */
    public static VivoAdManager getInstance() {
        if (_instance == null) {
            _instance = new VivoAdManager();
        }
        return _instance;
    }

    //topon广告处理实例
    private com.zalsarel.vivo.impl.VivoInsertAd _toponInsertAd;
    /**
     * The interstitial and full-screen slots use the same VivoInsertAd class and differ only in
     * the unit id that initAds passes in.
     */
    private com.zalsarel.vivo.impl.VivoInsertAd _toponFullscreenAd;
    private com.zalsarel.vivo.impl.VivoBannerAd _toponBannerAd;
    private com.zalsarel.vivo.impl.VivoSplashAd _toponSplashAd;
    private com.zalsarel.vivo.impl.VivoVideoAd _toponVideoAd;
    
    @Override
    public void initSdk() {
        // The media id comes from the app key in params, and SDK debug mode is off.
        VAdConfig vAdConfig = new VAdConfig.Builder().setMediaId(params.getAppKey()).setDebug(false).build();
        com.vivo.mobilead.manager.VivoAdManager.getInstance().init(activity.getApplication(), vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                System.out.println("success");
            }
            @Override
            public void failed(VivoAdError vivoAdError) {
                System.out.println(vivoAdError);
            }
        });
        // sdkInited() runs as soon as init is requested, not from the callback, so the base class
        // goes on without waiting for success or failure.
        sdkInited();
    }

    @Override
    public void initAds() {
        // Each wrapper constructor starts loading right away, and the banner and splash
        // constructors also add their containers to the root view, so ad requests begin here;
        // every extra map is empty.
        _toponSplashAd = new com.zalsarel.vivo.impl.VivoSplashAd(params.getSplashAdUnitId(), new HashMap());
        _toponBannerAd = new com.zalsarel.vivo.impl.VivoBannerAd(params.getBannerAdUnitId(), new HashMap());
        _toponInsertAd = new com.zalsarel.vivo.impl.VivoInsertAd(params.getInsertAdUnitId(), new HashMap());
        _toponFullscreenAd = new com.zalsarel.vivo.impl.VivoInsertAd(params.getFullscreenAdUnitId(), new HashMap());
        _toponVideoAd = new com.zalsarel.vivo.impl.VivoVideoAd(params.getVideoAdUnitId(), new HashMap());
    }

    @Override
    protected void checkSplashAd() {
        // The first-launch flag is stored under the key "new" and defaults to true when absent. On
        // the first run it reads true, so the splash is hidden; on every later run it reads false
        // and the splash is shown.
        Boolean _firstFlag = (Boolean) SPUtil.get(activity, "new", true);
        if (!_firstFlag) {
            showSplashAd(); //显示开屏下广告
        } else {
            _toponSplashAd.hideAd();
        }
        // The flag is written after the check on every call, so only the very first call ever sees
        // true.
        SPUtil.put(activity, "new", false);
    }


    @Override
    public void showInsertAd() {
        _toponInsertAd.showAd();
    }

    @Override
    public void showFullScreenAd() {
        _toponFullscreenAd.showAd();
    }

    @Override
    public void showSplashAd() {
        _toponSplashAd.showAd();
    }

    @Override
    public void showVideoAd(String videoId, String callbackId) {
         // videoId and callbackId pass unchanged to the video wrapper.
         _toponVideoAd.showAd(videoId, callbackId);
    }

    @Override
    public void showBannerAd(boolean isShow) {
        if (isShow) {
            _toponBannerAd.showAd();
        } else {
            _toponBannerAd.hideAd();
        }
    }

    @Override
    public void showBoxAd() {

    }
}
