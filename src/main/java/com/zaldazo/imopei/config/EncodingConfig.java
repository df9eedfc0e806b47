/*
 * Serializable bundle of stream encoder settings carried in an Intent, built from the streaming
 * library's own types. Fields fall into groups: codec and audio-only, video quality, video size,
 * orientation and bitrate control, watermark, picture streaming, audio quality and YUV filter.
 * Several groups pair a boolean mIs...Preset flag with a preset int and custom values. Nothing
 * here checks that these agree, so the code that reads this object decides which values apply.
 */
package com.zaldazo.imopei.config;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import java.io.Serializable;

/**
 * 直播推流的编码设置，经 Intent 传给推流页面
 */
public class EncodingConfig implements Serializable {

    public AVCodecType mCodecType;
    public boolean mIsAudioOnly;

    public boolean mIsVideoQualityPreset;
    public int mVideoQualityPreset;
    public int mVideoQualityCustomFPS;
    public int mVideoQualityCustomBitrate;
    public int mVideoQualityCustomMaxKeyFrameInterval;
    public String mVideoQualityCustomProfile;

    public boolean mIsVideoSizePreset;
    public int mVideoSizePreset;
    public int mVideoSizeCustomWidth;
    public int mVideoSizeCustomHeight;

    public boolean mVideoOrientationPortrait;
    public boolean mVideoRateControlQuality;
    /**
     * Enum-typed fields such as this stay null until assigned, unlike the int and boolean fields,
     * which start at 0 and false.
     */
    public StreamingProfile.BitrateAdjustMode mBitrateAdjustMode;
    public int mAdaptiveBitrateMin;
    public int mAdaptiveBitrateMax;
    public boolean mVideoFPSControl;

    public boolean mIsWatermarkEnabled;
    public int mWatermarkAlpha;
    public WatermarkSetting.WATERMARK_SIZE mWatermarkSize;
    public int mWatermarkCustomWidth;
    public int mWatermarkCustomHeight;
    public boolean mIsWatermarkLocationPreset;
    public WatermarkSetting.WATERMARK_LOCATION mWatermarkLocationPreset;
    public int mWatermarkLocationCustomX;
    public int mWatermarkLocationCustomY;

    public boolean mIsPictureStreamingEnabled;
    public String mPictureStreamingFilePath;

    public boolean mIsAudioQualityPreset;
    public int mAudioQualityPreset;
    public int mAudioQualityCustomSampleRate;
    public int mAudioQualityCustomBitrate;

    public StreamingProfile.YuvFilterMode mYuvFilterMode;
}
