// Stand-in of the ad SDK: the mediation's privacy settings.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
