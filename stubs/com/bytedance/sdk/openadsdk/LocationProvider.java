// Stand-in of the ad SDK: a location that the app may hand to the SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
