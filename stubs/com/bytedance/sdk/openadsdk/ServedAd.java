// Stand-in of the ad SDK: what each ad that it serves shares.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class ServedAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private View view;

    /** An ad with a view takes its context and colour; a video ad passes no context and has none. */
    ServedAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
        if (context != null) {
            view = new View(context);
            view.setBackgroundColor(color);
            view.setLayoutParams(new ViewGroup.LayoutParams(size(slot.getWidth()), size(slot.getHeight())));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.post(() -> onShown(v));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(this::onClicked);
        }
        TTAdSdk.getServedAds().add(this);
    }

    private static int size(int pixels) {
        return pixels > 0 ? pixels : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The placeholder that shows the ad: one solid colour. */
    View view() {
        return view;
    }

    void dropView() {
        view = null;
    }

    /** The view is in a window. */
    void onShown(View view) {
    }

    /** The user clicked the view. */
    void onClicked(View view) {
    }
}
