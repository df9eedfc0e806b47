package com.zaldazo.imopei.utils;

import android.view.View;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

/**
 * Works out the video render size from the measure specs. onMeasure stores the result, which is
 * read back through getMeasuredWidth and getMeasuredHeight.
 */
public final class VideoMeasureHelper {

    // fit the container using the video's own aspect ratio
    public static final int MODE_ORIGINAL = 0;
    // fit the container at 16:9
    public static final int MODE_16_9 = 1;
    // fit the container at 4:3
    public static final int MODE_4_3 = 2;
    // fill the container at the video's aspect ratio, one side may overflow
    public static final int MODE_MATCH_PARENT = 4;
    // no adjustment, the measure specs are kept as given
    public static final int MODE_NONE = -4;

    private int videoWidth;
    private int videoHeight;
    // 视频播放窗口规格宽
    private int measuredWidth;
    // 视频播放窗口规格高
    private int measuredHeight;
    /**
     * The view is held weakly so this helper does not keep it alive. getView can therefore return
     * null.
     */
    private WeakReference<View> hostView;

    private int rotation;

    private int aspectRatioMode = MODE_ORIGINAL;
    private int videoSarNum;
    private int videoSarDen;

    public VideoMeasureHelper(View hostView) {
        this.hostView = new WeakReference<>(hostView);
    }


    // 根据参数决定视频渲染区域的大小和填充方式
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        // 旋转90或270度时交换宽高
        if (rotation == 90 || rotation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }

        // 视频原图大小，宽
        int widthSpecSize = View.getDefaultSize(videoWidth, width);
        // 视频原图大小，高
        int heightSpecSize = View.getDefaultSize(videoHeight, height);


        if (aspectRatioMode != MODE_NONE) {
            // A zero or negative video size skips scaling, which also keeps the integer divisions
            // below from dividing by zero.
            if(this.videoWidth > 0 && this.videoHeight > 0) {
                // 宽度规格模式
                int widthSpecMode = MeasureSpec.getMode(width);
                // 宽度
                int specWidth = MeasureSpec.getSize(width);
                // 高度规格模式
                int heightSpecMode = MeasureSpec.getMode(height);
                // 高度
                int specHeight = MeasureSpec.getSize(height);

                // 布局宽高均为最大模式
                if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                    widthSpecSize = specWidth;
                    heightSpecSize = specHeight;

                    // If specHeight is 0, this float division gives Infinity instead of throwing.
                    float specAspectRatio = (float) widthSpecSize / heightSpecSize;
                    float displayAspectRatio;
                    switch (aspectRatioMode) {
                        case MODE_16_9:
                            // The ratio is inverted because width and height were swapped above.
                            displayAspectRatio = (rotation == 90 || rotation == 270) ? (9.0f / 16.0f) : (16.0f / 9.0f);
                            break;
                        case MODE_4_3:
                            displayAspectRatio = (rotation == 90 || rotation == 270) ? (3.0f / 4.0f) : (4.0f / 3.0f);
                            break;
                        case MODE_ORIGINAL:
                        default:
                            displayAspectRatio = (float) videoWidth / videoHeight;
                            // Corrects for non-square pixels. For example, 720x576 with SAR 16:15
                            // gives 1.25 * 16 / 15 = 1.333.
                            if (videoSarNum > 0 && videoSarDen > 0) {
                                displayAspectRatio = displayAspectRatio * videoSarNum / videoSarDen;
                            }
                            break;
                    }

                    // 是否固定宽度
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                    switch (aspectRatioMode) {
                        case MODE_ORIGINAL:
                        case MODE_16_9:
                        case MODE_4_3:
                            if (shouldBeWider) {
                                // 未指定宽和高-长宽等比，固定宽度
                                heightSpecSize = (int) (widthSpecSize / displayAspectRatio);
                            } else {
                                // 未指定宽和高-长宽等比，固定高度
                                widthSpecSize = (int) (heightSpecSize * displayAspectRatio);
                            }
                            break;
                        case MODE_MATCH_PARENT:
                            // Example: a 1080x1920 container with 16:9 keeps the height at 1920
                            // and gives a width of 1920 * 1.778 = 3413, which exceeds the
                            // container.
                            if (shouldBeWider) {
                                // too wide, fill the height and let the width overflow
                                widthSpecSize = (int) (specHeight * displayAspectRatio);
                            } else {
                                // too high, fill the width and let the height overflow
                                heightSpecSize = (int) (specWidth / displayAspectRatio);
                            }
                            break;
                        // This is reached only for mode values other than the named ones. The size
                        // is capped at the native video size.
                        default:
                            if (shouldBeWider) {
                                // too wide, fix width
                                widthSpecSize = Math.min(videoWidth, specWidth);
                                heightSpecSize = (int) (widthSpecSize / displayAspectRatio);
                            } else {
                                // too high, fix height
                                heightSpecSize = Math.min(videoHeight, specHeight);
                                widthSpecSize = (int) (heightSpecSize * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // 布局为精准模式
                    widthSpecSize = specWidth;
                    heightSpecSize = specHeight;
                    // Cross-multiplying compares the two ratios in ints without division. Example:
                    // 1280x720 in 1080x1080 gives 1280*1080 > 1080*720, so the height becomes
                    // 720*1080/1280 = 607.
                    if (videoWidth * specHeight < specWidth * videoHeight) {
                        // video narrower than the container, shrink the width
                        widthSpecSize = videoWidth * specHeight / videoHeight;
                    } else if (videoWidth * specHeight > specWidth * videoHeight) {
                        // video wider than the container, shrink the height
                        heightSpecSize = videoHeight * specWidth / videoWidth;
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // 布局为精准宽度模式
                    // only the width of MeasureSpec is EXACTLY
                    // calculate the dimens by video ratio
                    heightSpecSize = videoHeight * specWidth / videoWidth;
                    widthSpecSize = specWidth;
                    if (heightSpecMode == MeasureSpec.AT_MOST && heightSpecSize > specHeight) {
                        heightSpecSize = specHeight;
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    // 布局为精准高度模式
                    // only the height of MeasureSpec is EXACTLY
                    // calculate the dimens by video ratio
                    widthSpecSize = videoWidth * specHeight / videoHeight;
                    heightSpecSize = specHeight;
                    if (widthSpecMode == MeasureSpec.AT_MOST && widthSpecSize > specWidth) {
                        widthSpecSize = specWidth;
                    }
                } else {
                    // neither the width nor the height of MeasureSpec are EXACTLY
                    heightSpecSize = videoHeight;
                    widthSpecSize = videoWidth;

                    // at most one of the width and the height of MeasureSpec is AT_MOST
                    // calculate the other dimens by video ratio
                    if (heightSpecMode == MeasureSpec.AT_MOST && heightSpecSize > specHeight) {
                        heightSpecSize = specHeight;
                        widthSpecSize = videoWidth * specHeight / videoHeight;
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && widthSpecSize > specWidth) {
                        widthSpecSize = specWidth;
                        heightSpecSize = videoHeight * specWidth / videoWidth;
                    }
                }
            }
        } else {
            // keep the measure specs as given
            widthSpecSize = width;
            heightSpecSize = height;
        }
        // The values are stored even when no branch changed the defaults.
        this.measuredWidth = widthSpecSize;
        this.measuredHeight = heightSpecSize;
    }

    public View getView() {
        if (hostView == null)
            return null;

        return hostView.get();
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    /**
     * This is read only by onMeasure, so a new mode takes effect at the next measure pass.
     */
    public void setAspectRatioMode(int aspectRatioMode) {
        this.aspectRatioMode = aspectRatioMode;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * If either value is zero or negative, the correction is skipped.
     */
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    public void setRotation(int degree) {
        this.rotation = degree;
    }
}
