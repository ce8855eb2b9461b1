// Stand-in of the ad SDK: a splash, which closes by itself a few seconds after it shows.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CSJSplashAd extends ServedAd {

    private static final long SHOW_MILLIS = 3000;
    /** The close type that tells the countdown ended. */
    private static final int CLOSE_COUNTDOWN = 2;

    private SplashAdListener splashAdListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot, Color.rgb(0x1e, 0x5a, 0xa8));
    }

    public View getSplashView() {
        return view();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    @Override
    void onShown(View view) {
        splashAdListener.onSplashAdShow(this);
        handler.postDelayed(() -> splashAdListener.onSplashAdClose(this, CLOSE_COUNTDOWN), SHOW_MILLIS);
    }

    @Override
    void onClicked(View view) {
        splashAdListener.onSplashAdClick(this);
    }

    public interface SplashAdListener {

        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
