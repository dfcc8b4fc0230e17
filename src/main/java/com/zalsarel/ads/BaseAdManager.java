package com.zalsarel.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * What every ad channel shares: the host game calls init once with its activity and params, and the
 * channel's show calls after that.
 */
public abstract class BaseAdManager {
    protected Activity activity;
    protected InitParams params;
    private RelativeLayout rootView;

    /**
     * Keeps the activity and params, lays a full-size RelativeLayout over the activity's content as
     * the root view that the ads' containers are added to, then starts the SDK.
     */
    public void init(Activity activity, InitParams params) {
        this.activity = activity;
        this.params = params;
        rootView = new RelativeLayout(activity);
        activity.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initSdk();
    }

    /**
     * Called by the channel once its SDK is started: builds the ads, then decides on the splash.
     */
    protected void sdkInited() {
        initAds();
        checkSplashAd();
    }

    public Context getContext() {
        return activity;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public InitParams getParams() {
        return params;
    }

    public abstract void initSdk();

    public abstract void initAds();

    protected abstract void checkSplashAd();

    public abstract void showInsertAd();

    public abstract void showFullScreenAd();

    public abstract void showSplashAd();

    public abstract void showVideoAd(String videoId, String callbackId);

    public abstract void showBannerAd(boolean isShow);

    public abstract void showBoxAd();
}
