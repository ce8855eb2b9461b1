// Stand-in of the ad SDK: what the mediation tells of a feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {

    boolean isExpress();
}
