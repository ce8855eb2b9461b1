// Stand-in of the ad SDK: its entry, which starts once per process when the config gives an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdSdk {

    static final int ERROR_NO_APP_ID = 4000;

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final List<Object> SERVED_ADS = new ArrayList<>();
    private static TTAdConfig config;
    private static boolean started;

    public static void init(Context context, TTAdConfig adConfig) {
        // Only keeps the config and ignores the context, unlike the SDK's init, which sets the SDK
        // up.
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(ERROR_NO_APP_ID, "the app id is empty");
            return;
        }
        started = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The config that init kept, so that a test can read what the app handed on. */
    public static TTAdConfig getConfig() {
        return config;
    }

    /** Every ad served since the last reset, oldest first, so that a test can act as the user. */
    public static List<Object> getServedAds() {
        return SERVED_ADS;
    }

    /** Forgets the started SDK and the served ads, so that no test depends on another's order. */
    public static void reset() {
        config = null;
        started = false;
        SERVED_ADS.clear();
    }

    public interface Callback {

        void success();

        void fail(int code, String msg);
    }
}
