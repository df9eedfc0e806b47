package com.qiniu.pili.droid.streaming;

/**
 * Plain stand-in for the Qiniu streaming SDK (not served; no camera streaming happens): the
 * preview size choices of the camera settings.
 */
public class CameraStreamingSetting {

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }
}
