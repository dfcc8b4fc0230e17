// Stand-in for the vivo ad SDK, which no registry serves.
// What every ad kind of the stand-in shares: no server is asked, a load answers on the main thread.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public abstract class StandInAd {
    public static final String TAG = "VivoSdkStandIn";
    public static final int STAND_IN_ERROR = -1;
    /** How long a shown ad runs before it ends by itself, standing for the user's close or a countdown. */
    public static final long SHOW_MILLIS = 5000;

    private static int price = 0;
    private static String priceLevel = "";
    private static int errorCode = STAND_IN_ERROR;

    /** For a test's own call: the price and price level of the ads that load after it. */
    public static void setPrice(int price, String priceLevel) {
        StandInAd.price = price;
        StandInAd.priceLevel = priceLevel;
    }

    /** For a test's own call: the code of the failed loads after it. */
    public static void setErrorCode(int errorCode) {
        StandInAd.errorCode = errorCode;
    }

    protected final Activity activity;
    protected MediaListener mediaListener;
    private final AdParams adParams;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private boolean loaded;
    private int adPrice;
    private String adPriceLevel = "";

    protected StandInAd(Activity activity, AdParams adParams) {
        this.activity = activity;
        this.adParams = adParams;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(VivoAdError error);

    /** Answers later on the main thread: a failure when the position id is empty or the SDK is not initialised. */
    public void loadAd() {
        post(0, () -> {
            if (TextUtils.isEmpty(adParams.getPositionId())) {
                onLoadFailed(new VivoAdError(errorCode, "position id is empty"));
            } else if (!VivoAdManager.getInstance().isInited()) {
                onLoadFailed(new VivoAdError(errorCode, "sdk is not initialised"));
            } else {
                adPrice = price;
                adPriceLevel = priceLevel;
                loaded = true;
                onLoaded();
            }
        });
    }

    /** Runs the callback after the delay unless the ad is destroyed by then. */
    protected void post(long delayMillis, Runnable callback) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMillis);
    }

    /** Whether a load has finished since the last show; a show uses the loaded ad up. */
    protected boolean takeLoaded() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }

    /** Stops this ad's callbacks. */
    public void destroy() {
        destroyed = true;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getPrice() {
        return adPrice;
    }

    public String getPriceLevel() {
        return adPriceLevel;
    }

    public void sendWinNotification(int price) {
        Log.d(TAG, "win notification, price " + price);
    }

    public void sendLossNotification(int reason, int winPrice) {
        Log.d(TAG, "loss notification, reason " + reason + ", win price " + winPrice);
    }

    /** The ad's view: a solid block with the word AD, which calls onShown the first time a person can see it. */
    protected View placeholderView(Runnable onShown) {
        TextView view = new TextView(activity) {
            private boolean shown;

            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (isShown() && !shown && !destroyed) {
                    shown = true;
                    onShown.run();
                }
            }
        };
        view.setText("AD");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(230, 120, 20));
        return view;
    }
}
