package com.qiniu.pili.droid.streaming;

/**
 * Plain stand-in for the Qiniu streaming SDK (not served; no camera streaming happens): the codec
 * choice of the encoding settings.
 */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
