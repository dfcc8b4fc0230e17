// Stand-in for the vivo ad SDK, which no registry serves.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * An interstitial: loadAd loads an image ad for showAd, loadVideoAd a video ad for showVideoAd. A show of the
 * loaded kind reports onAdShow, and onAdClose a few seconds later for the user's close; any other show does nothing.
 */
public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean video;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams);
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        video = false;
        super.loadAd();
    }

    public void loadVideoAd() {
        video = true;
        super.loadAd();
    }

    public void showAd(Activity activity) {
        show(!video);
    }

    public void showVideoAd(Activity activity) {
        show(video);
    }

    private void show(boolean loadedKind) {
        if (loadedKind && takeLoaded()) {
            listener.onAdShow();
            post(SHOW_MILLIS, listener::onAdClose);
        }
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }
}
