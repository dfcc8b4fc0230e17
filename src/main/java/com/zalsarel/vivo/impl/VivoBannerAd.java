/*
 * Bottom banner slot: it places a white container at the foot of the root view, keeps it
 * invisible, and loads a banner through the SDK. The listener fills the container and marks it
 * ready. showAd reveals the container on the UI thread once a banner is ready, and hideAd hides it
 * again without dropping the banner. A failed load is retried from the listener until five
 * failures in a row; after that, the next showAd starts a fresh round. The constructor order
 * matters: sizes and params first, then the container, then the first load.
 */
package com.zalsarel.vivo.impl;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsarel.ads.BaseAd;
import com.zalsarel.vivo.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;

public class VivoBannerAd extends BaseAd {
    private static final String TAG = "VivoBannerAd";
    /**
     * The container is added to the root view once and reused across loads; only its child view
     * changes.
     */
    protected RelativeLayout mBannerContainer;
    protected UnifiedVivoBannerAd mBannerView;
    protected AdParams adParams;
    /**
     * Counts consecutive failed loads; it is reset to 0 when a banner is ready or when showAd
     * restarts after reaching 5.
     */
    protected int retryTimes = 0;
    protected long lastRefreshTime = 0;
    private int screenWidth;
    /**
     * Set by onAdReady and cleared when the container is revealed, so after a hide, showAd reveals
     * the container again only once a new onAdReady has fired.
     */
    private boolean isReady = false;

    private int bannerWidth;
    private int bannerHeight;


    public VivoBannerAd(String placementId, HashMap extra) {
        super(placementId, extra);
        initData();
        initView();
        loadAd();
    }

    private void initData() {
        screenWidth = VivoAdManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
        // The banner spans the full screen width at a 6:1 ratio; for example, a screen 1080 px
        // wide gives a banner of 1080 by 180.
        bannerWidth = (int) Math.floor(1 * screenWidth);
        bannerHeight = (int) Math.floor((1.0 / 6) * bannerWidth);

        AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);

        adParamsBuilder.setWxAppid("开发者自己的微信appid")              // 选传参数
                        .setRefreshIntervalSeconds(30);
        adParams = adParamsBuilder.build();
    }

    private void loadAd() {
        // Destroys the previous banner before building a new one, so only one SDK banner is live.
        // The container keeps its old child view until onAdReady replaces it.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // The manager's context is cast to Activity, so it must be an Activity.
        mBannerView = new UnifiedVivoBannerAd((Activity) VivoAdManager.getInstance().getContext(), adParams, bannerAdListener);
        mBannerView.loadAd();
    }

    private void initView() {

        mBannerContainer = new RelativeLayout(VivoAdManager.getInstance().getContext());
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(bannerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerContainer.setMinimumHeight(screenWidth);
        mBannerContainer.setMinimumHeight(bannerHeight);
        mBannerContainer.setBackgroundColor(Color.WHITE);
        mBannerContainer.setPadding(5,5,5,5);
        // Pinned to the bottom and centred horizontally, with width bannerWidth and height
        // wrapping the ad view.
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        VivoAdManager.getInstance().getRootView().addView(mBannerContainer, frameParams);
        // Starts hidden, so nothing shows until showAd finds a ready banner.
        mBannerContainer.setVisibility(View.INVISIBLE); // 隐藏广告
        mBannerContainer.bringToFront();
    }


    @Override
    protected boolean isReady() {
        if (mBannerView == null) {
            return false;
        } else {
            return isReady;
        }
    }

    @Override
    public void showAd() {
        // Reveals the container only if it is not already visible and a loaded banner is waiting.
        // The ready flag is cleared inside the posted Runnable together with the visibility
        // change.
        if (mBannerContainer.getVisibility() != View.VISIBLE && isReady()) {
            ((Activity) VivoAdManager.getInstance().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isReady = false;
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        // After five failed loads the listener stops retrying. A later showAd resets the count and
        // starts a new round of up to five attempts.
        if (retryTimes >= 5) {
            retryTimes = 0;
            loadAd();
        }
    }

    @Override
    public void hideAd() {
        ((Activity) VivoAdManager.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            retryTimes = 0;
            isReady = true;
            // Removes any older view so the container holds only the newest banner. A null view
            // leaves the container empty but still marks it ready.
            mBannerContainer.removeAllViews();
            if (view != null) {
                mBannerContainer.addView(view);
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");

            ((Activity) VivoAdManager.getInstance().getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBannerContainer.setVisibility(View.INVISIBLE);
                        }
                    });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed");
            // Example: the fifth failure raises retryTimes to 5, so no reload happens here; the
            // next showAd resets the count and reloads.
            retryTimes++;
            if (retryTimes < 5) {
                loadAd();
            }
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            // A click starts a fresh load, which destroys the clicked banner and builds a new one.
            loadAd();
        }
    };
}
