// Stand-in of the ad SDK: an express feed ad, shown once it renders.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd extends ServedAd {

    private MediationExpressRenderListener expressRenderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, AdSlot slot) {
        this(context, slot, Color.rgb(0x2e, 0x8b, 0x57));
    }

    TTFeedAd(Context context, AdSlot slot, int color) {
        super(context, slot, color);
    }

    /** Every feed ad of the stand-in is express. */
    public MediationNativeManager getMediationManager() {
        return () -> true;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    /** Where a test calls a render failure, as the SDK would. */
    public MediationExpressRenderListener getExpressRenderListener() {
        return expressRenderListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Where a test makes the user's dislike, as the SDK would. */
    public TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return dislikeCallback;
    }

    public void render() {
        // Always reports success, at the slot's size, in a posted task. In the SDK, rendering can
        // also end in onRenderFail, which only a test triggers here.
        handler.post(() -> expressRenderListener.onRenderSuccess(getAdView(), slot.getWidth(), slot.getHeight(), true));
    }

    public View getAdView() {
        return view();
    }

    public void destroy() {
        dropView();
    }

    @Override
    void onShown(View view) {
        expressRenderListener.onAdShow();
    }

    @Override
    void onClicked(View view) {
        expressRenderListener.onAdClick();
    }
}
