// Stand-in of the ad SDK: the manager that gives the SDK's version and its ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private static final String SDK_VERSION = "0.0.0-stand-in";

    TTAdManager() {
    }

    /**
     * Fixed here; the SDK reports its own version.
     */
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
