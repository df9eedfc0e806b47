package com.qiniu.pili.droid.streaming;

/**
 * Plain stand-in for the Qiniu streaming SDK (not served; no camera streaming happens): the
 * watermark size and place choices of the encoding settings.
 */
public class WatermarkSetting {

    public enum WATERMARK_SIZE {
        SMALL
    }

    public enum WATERMARK_LOCATION {
        SOUTH_EAST
    }
}
