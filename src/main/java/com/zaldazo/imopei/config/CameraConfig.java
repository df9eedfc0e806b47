/*
 * Serializable holder of live-streaming camera settings carried in an Intent. Its public fields
 * are unchecked, so unset booleans read false and unset enums and strings read null.
 */
package com.zaldazo.imopei.config;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.io.Serializable;

/**
 * 直播推流的相机设置，经 Intent 传给推流页面
 */
public class CameraConfig implements Serializable {

    public boolean mFrontFacing;
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio;
    public String mFocusMode;
    public boolean mIsFaceBeautyEnabled;
    public boolean mIsCustomFaceBeauty;
    public boolean mContinuousAutoFocus;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;
}
