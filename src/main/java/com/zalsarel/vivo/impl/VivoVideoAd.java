/*
 * Wraps one reward video unit: the constructor starts a load, and showAd either plays the loaded
 * video or records the request and loads one. The listener callbacks move the isLoading, isReady
 * and isNeedShow flags, so a request made during a load is shown from onAdReady. On close, the
 * game's VideoCallback gets the ids it asked with and whether the reward was verified, and the
 * next video starts loading at once. Failed loads in a row are retried up to three tries in all.
 */
package com.zalsarel.vivo.impl;

import android.app.Activity;
import android.util.Log;

import com.zalsarel.ads.BaseAd;
import com.zalsarel.vivo.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;

public class VivoVideoAd extends BaseAd {
    private static final String TAG = "VivoVideoAd";
    private AdParams videoAdParams;

    protected UnifiedVivoRewardVideoAd mVideoAd;

    /**
     * Counts failed loads in a row; reset on a success and on each new request from showAd.
     */
    protected int retryTimes = 0;
    protected boolean isNeedShow;
    private boolean isReady;
    private boolean isLoading;
    private boolean isRewarded;

    // The ids the game asked with, handed back to it when the video closes.
    private String videoId;
    private String callbackId;

    public VivoVideoAd(String placementId, HashMap extra) {
        super(placementId, extra);
        loadAd();
    }

    /**
     * A new video object is created on every load.
     */
    private void loadAd() {
        isLoading = true;
        videoAdParams = new AdParams.Builder(placementId).build();
        // The manager's context is cast to Activity, so it must be one.
        mVideoAd = new UnifiedVivoRewardVideoAd((Activity) VivoAdManager.getInstance().getContext(), videoAdParams, rewardVideoAdListener);
        mVideoAd.setMediaListener(mediaListener);
        mVideoAd.loadAd();
    }

    @Override
    protected boolean isReady() {
        return isReady;
    }

    public void showAd(String videoId, String callbackId) {
        this.videoId = videoId;
        // A call to showAd() without ids keeps the ids of the last call here, or null before any.
        this.callbackId = callbackId;
        showAd();
    }

    @Override
    public void showAd() {
        // Records the request so onAdReady can show the video if it is not loaded yet.
        isNeedShow = true;
        if (isReady()) {
            mVideoAd.showAd((Activity) VivoAdManager.getInstance().getContext());
            // Both flags drop so the used video is not shown again and a later onAdReady does not
            // play the next video unasked.
            isNeedShow = false;
            isReady = false;
        } else {
            // As in VivoInsertAd: a running load shows the video from onAdReady.
            if (!isLoading) {
                // A new request gets the full three tries, even after earlier loads gave up.
                retryTimes = 0;
                loadAd();
            }
        }
    }

    @Override
    public void hideAd() {

    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            isLoading = false;
            isReady = true;
            retryTimes = 0;
            if (isNeedShow) {
                showAd();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            isLoading = false;
            // Example: three failures in a row take retryTimes to 1 and then 2, each reloading,
            // then to 3, which stops and drops any pending show until showAd asks again.
            retryTimes++;
            if (retryTimes < 3) {
                loadAd();
            } else {
                isNeedShow = false;
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            // Stays set until onAdClose reports it and clears it.
            isRewarded = true;
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // Tells the game that asked whether it earned the reward, then loads the next video.
            VivoAdManager.getInstance().getParams().getVideoCallback().onVideoClosed(videoId, callbackId, isRewarded);
            // Cleared so the next video starts unrewarded.
            isRewarded = false;
            loadAd();
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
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
            Log.d(TAG, "onVideoError: " + adError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };
}
