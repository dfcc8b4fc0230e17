/*
 * Interstitial slot that keeps one interstitial loaded through the SDK and shows it on demand.
 * showAd either shows a ready ad at once or records a pending request, which onAdReady carries out
 * when the running load finishes. showAd and the listener share isLoading, isReady and retryTimes:
 * a load sets isLoading, and onAdReady or onAdFailed clears it. A failure is retried twice before
 * the slot gives up. Closing a shown ad starts the next load, and a ready ad that carries a price
 * reports a win or a loss against otherAdPrice.
 */
package com.zalsarel.vivo.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zalsarel.ads.BaseAd;
import com.zalsarel.vivo.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;

public class VivoInsertAd extends BaseAd {
    private static final String TAG = "VivoInsertAd";
    private AdParams imageAdParams; // 图片参数
    private AdParams videoAdParams; // 视频参数

    protected UnifiedVivoInterstitialAd mInterstitialAd;

    protected int retryTimes = 0;
    /**
     * Set by every showAd call and cleared once the ad is shown or after the third failure in a
     * row; onAdReady shows the ad while this is still set.
     */
    protected boolean isNeedShow;
    private boolean isReady;
    private boolean isLoading;

    /**
     * The competing price used by handlerBidding. Nothing in this class changes it from 0.
     */
    private int otherAdPrice = 0;

    public VivoInsertAd(String placementId, HashMap extra) {
        super(placementId, extra);
        // The constructor starts the first load, so an ad can be ready before the first showAd.
        loadAd();
    }



    private void initData() {

    }
    // 初始化图片参数
    private void initImageAdParams() {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);

        adParamsBuilder.setWxAppid("开发者自己的微信appid")
                .setFloorPrice(0);                 //   设置底价（单位：分）
                        // 开发者可选
        imageAdParams = adParamsBuilder.build();
    }
    // 初始化视频参数
    private void initVideoAdParams() {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);

        adParamsBuilder.setFloorPrice(0);                 //   设置底价（单位：分）
        // 开发者可选
        videoAdParams = adParamsBuilder.build();
    }

    private void loadAd() {
        // isLoading stops showAd from starting a second load while this one runs. Every load
        // builds fresh params and a new ad object.
        isLoading = true;
        initImageAdParams(); // 初始化图片参数

        // 图片广告对象创建
        mInterstitialAd = new UnifiedVivoInterstitialAd((Activity) VivoAdManager.getInstance().getContext(), imageAdParams, interstitialAdListener);
        // 视频素材回调设置
        mInterstitialAd.setMediaListener(mediaListener);
        // 拉取图片广告
        mInterstitialAd.loadAd();
    }

    @Override
    protected boolean isReady() {
        return isReady;
    }

    @Override
    public void showAd() {
        isNeedShow = true;
        if (isReady()) {
            // Both flags are cleared after showing, so the same ad is not shown twice; the next ad
            // comes from the reload in onAdClose.
            mInterstitialAd.showAd((Activity) VivoAdManager.getInstance().getContext());
            isNeedShow = false;
            isReady = false;
        } else {
            // Reloads only when no load is running: the retry round is used up or the shown ad is
            // not yet closed. A running load, the first one or a retry, shows the ad from onAdReady.
            if (!isLoading) {
                retryTimes = 0;
                loadAd();
            }
        }
    }

    @Override
    public void hideAd() {

    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            // Bidding runs only when the ad carries a positive price or a non-empty price level.
            if(mInterstitialAd.getPrice() > 0 || !TextUtils.isEmpty(mInterstitialAd.getPriceLevel())) {
                handlerBidding();
            }

            Log.d(TAG, "onAdReady");
            isLoading = false;
            isReady = true;
            retryTimes = 0; // 加载成功，重置重试次数
            if (isNeedShow) {
                // Calling showAd again now takes the ready branch, because isReady was just set.
                showAd();
            }
        }

        @Override
        public void onAdClick() {
            // 广告点击时回调
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            // 广告展示时回调
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            // 广告关闭时回调
            Log.d(TAG, "onAdClose");
            // 请在广告关闭时，调用loadAd()重新拉取广告
            loadAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 获取到广告错误信息回调
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            // Example: the first failure sets retryTimes to 1 and reloads, and the second sets 2
            // and reloads. The third sets 3, stops and drops the pending show. Since isLoading is
            // now false, the next showAd resets the count and loads again.
            isLoading = false;
            retryTimes++;
            if (retryTimes < 3) {
                loadAd();
            } else {
                isNeedShow = false;
            }
        }
    };

    /**
     * Video playback events are only logged and do not change any state.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            // 视频开始播放时回调
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError adError) {
            // 视频播放错误时回调
            Log.d(TAG, "onVideoError: " + adError.toString());
        }

        @Override
        public void onVideoCompletion() {
            // 完成视频播放时回调
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    private void handlerBidding(){
        if (mInterstitialAd == null){
            return;
        }
        Log.d(TAG, "vivo ad price: "+ mInterstitialAd.getPrice());
        // Example with otherAdPrice at 0: a price of 500 wins with winAdPrice 1, since 0 + 1 is
        // below 500. A price of 0 also wins, with winAdPrice 0, because 1 is above it and is
        // capped at the ad's own price.
        if (mInterstitialAd.getPrice() >= otherAdPrice){
            int winAdPrice = otherAdPrice+1;
            //当前用于计算胜出的价格大于第一价格
            winAdPrice = winAdPrice > mInterstitialAd.getPrice() ? mInterstitialAd.getPrice():winAdPrice;
            mInterstitialAd.sendWinNotification(winAdPrice);
        }else{

            mInterstitialAd.sendLossNotification(1,otherAdPrice);
        }
    }
}
