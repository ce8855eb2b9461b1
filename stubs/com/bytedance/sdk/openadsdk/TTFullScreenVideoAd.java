// Stand-in of the ad SDK: a full-screen video, played to its end when shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends ServedAd {

    private FullScreenVideoAdInteractionListener interactionListener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(null, slot, 0);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Where a test makes the user's skip or click on the download bar, as the SDK would. */
    public FullScreenVideoAdInteractionListener getFullScreenVideoAdInteractionListener() {
        return interactionListener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        // Fires show, end and close together with no playback, whereas the SDK closes only when
        // the user does.
        handler.post(() -> {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
