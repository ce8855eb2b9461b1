// Stand-in of the ad SDK: a reward video, played to its end and rewarded when shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends ServedAd {

    /** The reward type that the stand-in grants: the app's own reward. */
    private static final int REWARD_TYPE_DEFAULT = 0;

    private RewardAdInteractionListener interactionListener;

    TTRewardVideoAd(AdSlot slot) {
        super(null, slot, 0);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Where a test makes the user's skip, a video error or a click on the download bar, as the SDK would. */
    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return interactionListener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        // One posted task runs show, end, a valid reward and close with no playback.
        // onRewardVerify never fires here, and the SDK closes when the user does.
        handler.post(() -> {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
            interactionListener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }
}
