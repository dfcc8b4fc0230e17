package com.zalsarel.ads;

/**
 * What the host game hands to init: the channel's app key, one unit id for each ad kind, and the
 * callback that hears how each video ended.
 */
public class InitParams {
    private final String appKey;
    private final String splashAdUnitId;
    private final String bannerAdUnitId;
    private final String insertAdUnitId;
    private final String fullscreenAdUnitId;
    private final String videoAdUnitId;
    private final VideoCallback videoCallback;

    public InitParams(String appKey, String splashAdUnitId, String bannerAdUnitId, String insertAdUnitId,
                    String fullscreenAdUnitId, String videoAdUnitId, VideoCallback videoCallback) {
        this.appKey = appKey;
        this.splashAdUnitId = splashAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.insertAdUnitId = insertAdUnitId;
        this.fullscreenAdUnitId = fullscreenAdUnitId;
        this.videoAdUnitId = videoAdUnitId;
        this.videoCallback = videoCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSplashAdUnitId() {
        return splashAdUnitId;
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public String getInsertAdUnitId() {
        return insertAdUnitId;
    }

    public String getFullscreenAdUnitId() {
        return fullscreenAdUnitId;
    }

    public String getVideoAdUnitId() {
        return videoAdUnitId;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    /**
     * Tells the game, for the videoId and callbackId it asked with, whether the reward was earned.
     */
    public interface VideoCallback {
        void onVideoClosed(String videoId, String callbackId, boolean rewarded);
    }
}
