package com.qiniu.pili.droid.streaming;

/**
 * Plain stand-in for the Qiniu streaming SDK (not served; no camera streaming happens): the
 * bitrate and YUV filter choices of the encoding settings.
 */
public class StreamingProfile {

    public enum BitrateAdjustMode {
        Auto
    }

    public enum YuvFilterMode {
        Linear
    }
}
