// Stand-in of the ad SDK: what the app lets the SDK collect.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public abstract class TTCustomController {

    public abstract boolean isCanUseLocation();

    public abstract boolean alist();

    public abstract LocationProvider getTTLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseWifiState();

    public abstract String getMacAddress();

    public abstract boolean isCanUseWriteExternal();

    public abstract String getDevOaid();

    public abstract boolean isCanUseAndroidId();

    public abstract String getAndroidId();

    public abstract boolean isCanUsePermissionRecordAudio();

    /**
     * Every method is abstract in this stub, unlike the SDK, whose methods have defaults a
     * subclass may keep.
     */
    public abstract IMediationPrivacyConfig getMediationPrivacyConfig();
}
