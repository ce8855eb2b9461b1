// Stand-in of the ad SDK: what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String codeId;
    private float expressViewWidth;
    private float expressViewHeight;
    private int imageWidth;
    private int imageHeight;

    public String getCodeId() {
        return codeId;
    }

    /** The requested width in pixels, or 0 when the slot gives none. */
    int getWidth() {
        return expressViewWidth > 0 ? (int) expressViewWidth : imageWidth;
    }

    /** The requested height in pixels, or 0 when the slot gives none. */
    int getHeight() {
        return expressViewHeight > 0 ? (int) expressViewHeight : imageHeight;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        /** Kept by the real SDK; the stand-in serves one ad a request whatever the count. */
        public Builder setAdCount(int count) {
            return this;
        }

        /**
         * setSupportDeepLink through setMediaExtra drop their values in this stub, while the SDK's
         * AdSlot keeps each one for its getters, such as getUserID.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
