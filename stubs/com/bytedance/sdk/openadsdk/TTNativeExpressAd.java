// Stand-in of the ad SDK: an express banner.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd extends ServedAd {

    /** The interaction type that the stand-in answers: the ad opens a page. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private ExpressAdInteractionListener expressInteractionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot, Color.rgb(0xf0, 0x8c, 0x00));
    }

    /**
     * The view comes without any render call. This stub has no render and never calls
     * onRenderSuccess, while the SDK reports rendering through that listener.
     */
    public View getExpressAdView() {
        return view();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressInteractionListener = listener;
    }

    /** Where a test calls a render failure, as the SDK would. */
    public ExpressAdInteractionListener getExpressInteractionListener() {
        return expressInteractionListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Where a test makes the user's dislike, as the SDK would. */
    public TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return dislikeCallback;
    }

    @Override
    void onShown(View view) {
        expressInteractionListener.onAdShow(view, INTERACTION_TYPE_BROWSER);
    }

    @Override
    void onClicked(View view) {
        expressInteractionListener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
