// Stand-in of the ad SDK: an express draw feed ad, a feed ad of its own colour.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot, Color.rgb(0x7b, 0x3f, 0xa0));
    }
}
