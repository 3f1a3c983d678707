// Stand-in for the 233 Union ad SDK's callback interface (the ad SDK is not rebuilt): what the video callback implements.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    interface IVideoIAdCallback {
        void onAdShow();
        void onAdClick();
        void onAdClose();
        void onAdClickSkip();
        void onAdReward();
        void onAdClose(Boolean state);
        void onAdShowFailed(int code, String msg);
    }
}
