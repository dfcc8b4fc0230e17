package com.zalsarel.ads;

import java.util.HashMap;

/**
 * One ad of a channel, for one unit id.
 */
public abstract class BaseAd {
    protected String placementId;

    public BaseAd(String placementId, HashMap extra) {
        this.placementId = placementId;
    }

    protected abstract boolean isReady();

    public abstract void showAd();

    public abstract void hideAd();
}
