// Stand-in for the vivo ad SDK, which no registry serves.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private boolean inited;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /** Answers at once: failed when the media id is empty, else suceess. Ads load only after a success. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        Log.d(StandInAd.TAG, "init, media id: " + config.getMediaId());
        inited = !TextUtils.isEmpty(config.getMediaId());
        if (inited) {
            callback.suceess();
        } else {
            callback.failed(new VivoAdError(StandInAd.STAND_IN_ERROR, "media id is empty"));
        }
    }

    public boolean isInited() {
        return inited;
    }
}
