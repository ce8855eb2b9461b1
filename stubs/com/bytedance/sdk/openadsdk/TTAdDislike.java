// Stand-in of the ad SDK: the user's dislike of an ad.
package com.bytedance.sdk.openadsdk;

/**
 * Empty here; the SDK's TTAdDislike has methods, such as showDislikeDialog.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
