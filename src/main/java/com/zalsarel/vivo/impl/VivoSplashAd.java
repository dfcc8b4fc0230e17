/*
 * Full-screen splash slot: a white container fills the root view, stays hidden at first, and
 * receives the SDK's splash view when an ad loads. showAd makes the container visible if an ad is
 * ready; otherwise it records a pending show, which onAdReady completes. hideAd removes the view,
 * collapses the container and destroys the ad. A failed load is retried until five failures in a
 * row, unless the error code is one of two that end the splash at once. Time-over and skip also
 * end it. Loading adds its view to the container, so the constructor builds the view before the
 * first load.
 */
package com.zalsarel.vivo.impl;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsarel.ads.BaseAd;
import com.zalsarel.vivo.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.HashMap;

public class VivoSplashAd extends BaseAd {


    private RelativeLayout mSplashAdContainer;
    protected UnifiedVivoSplashAd mSplashAd;
    private AdParams adParams;
    /**
     * Counts consecutive failed loads; it is reset to 0 when an ad is shown or when showAd starts
     * a new round.
     */
    protected int retryTimes = 0;
    protected boolean isNeedShow;
    private boolean isReady;

    private int otherAdPrice = 0;



    private String TAG = "SplashAd";


    public VivoSplashAd(String placementId, HashMap extra) {
        super(placementId, extra);
        initView();
        loadAd();
    }

    private void loadAd() {
        // Destroys the old ad before replacing it, so only one SDK splash is live; the params are
        // rebuilt on every load.
        if (mSplashAd != null) mSplashAd.destroy();

        initProtraitParams();
        mSplashAd = new UnifiedVivoSplashAd((Activity) VivoAdManager.getInstance().getContext(), unifiedVivoSplashAdListener, adParams);
        mSplashAd.loadAd();
    }

    @Override
    protected boolean isReady() {
        return isReady;
    }

    @Override
    public void showAd() {
        isNeedShow = true;
        // hideAd sets mSplashAd to null, so a show after a hide starts a new load before checking
        // readiness.
        if (mSplashAd == null) {
            loadAd();
        }
        if (isReady()) {
            // Reveals the container that onAdReady already filled. isReady is cleared, so another
            // show needs a new load.
            mSplashAdContainer.setVisibility(View.VISIBLE);
            isNeedShow = false;
            retryTimes = 0;
            isReady = false;
        } else {
            // Reloads only when no failure has been counted or at least five; at 1 to 4 failures
            // onAdFailed keeps retrying by itself.
            if (retryTimes >= 5 || retryTimes == 0) {
                retryTimes = 0;
                loadAd();
            }
        }
    }

    @Override
    public void hideAd() {
        ((Activity) VivoAdManager.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the ad view, destroys and drops the ad, and GONE also releases the layout
                // space the full-screen container took.
                mSplashAdContainer.removeAllViews();
                mSplashAdContainer.setVisibility(View.GONE);
                if (mSplashAd != null) {
                    mSplashAd.destroy();
                    mSplashAd = null;
                }
            }
        });
    }

    private void initView() {
        mSplashAdContainer = new RelativeLayout(VivoAdManager.getInstance().getContext());
        // Fills the whole root view so the splash covers the app.
        ViewGroup.LayoutParams frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashAdContainer.setBackgroundColor(Color.WHITE);
        VivoAdManager.getInstance().getRootView().addView(mSplashAdContainer, frameParams);
        mSplashAdContainer.bringToFront();
        // Kept invisible while loading; the SDK view is added inside it before it is revealed.
        mSplashAdContainer.setVisibility(View.INVISIBLE);
    }


    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view) {

            Log.d(TAG, "onAdReady");
            // isReady is set before the view is attached, and the view is attached even when no
            // show is pending. A pending show is then revealed at once through showAd.
            isReady = true;
            if(mSplashAd.getPrice() > 0 || !TextUtils.isEmpty(mSplashAd.getPriceLevel())) {
                handlerBidding();
            }
            mSplashAdContainer.addView(view);
            if (isNeedShow) {
                showAd();
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "code:" + vivoAdError.getCode() + ", onAdFailed:" + vivoAdError.getMsg());
            // these error codes are not retried
            if (vivoAdError.getCode() == 40213) {
                hideAd();
            } else if (vivoAdError.getCode() == 402115) {
               hideAd();
            } else {
                // Example: failures 1 to 4 each reload. The fifth stops, and it hides the splash
                // only if no earlier ad view is still in the container.
                retryTimes++;
                if (retryTimes < 5) {
                    loadAd();
                }else if (mSplashAdContainer.getChildCount()==0){
                    hideAd();
                }
            }
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            // Time-over and skip both end the splash through hideAd, which destroys the ad, so a
            // later showAd builds a new one.
            hideAd();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            hideAd();

        }
    };


    private void handlerBidding(){
        if (mSplashAd == null){
            return;
        }

        Log.d(TAG, "vivo ad price: "+ mSplashAd.getPrice());
        // With otherAdPrice at 0, every price of 0 or more wins at min(1, price); for example, a
        // price of 300 sends 1.
        if (mSplashAd.getPrice() >= otherAdPrice){
            int winAdPrice = otherAdPrice+1;
            //当前用于计算胜出的价格大于第一价格
            winAdPrice = winAdPrice > mSplashAd.getPrice() ? mSplashAd.getPrice():winAdPrice;
            mSplashAd.sendWinNotification(winAdPrice);
        }else{

            mSplashAd.sendLossNotification(1,otherAdPrice);
        }
    }
    private void initProtraitParams() {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);
        // The fetch timeout is 3000 ms, and the SDK's own timeout handling decides what happens
        // when it runs out.
        adParamsBuilder.setFetchTimeout(3000)                //设置拉取超时时长
                .setWxAppid("开发者自己的微信appid")
                .setSplashOrientation(1);     //竖版开屏

        adParams = adParamsBuilder.build();
    }




}
