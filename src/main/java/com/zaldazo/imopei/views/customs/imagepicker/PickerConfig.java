/*
 * Holds the settings for one image pick-and-crop request. The constructor fills in defaults for
 * MIME type, JPEG compression, crop display flags and sizes, then gets a new output Uri from
 * OutputUris. Its size and ratio arguments are also written into static fields shared by every
 * instance, so constructing a config changes the class-wide values.
 */
package com.zaldazo.imopei.views.customs.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class PickerConfig {
    public static final String MIME_IMAGE = "image/*";
    public static final int DEFAULT_QUALITY = 90;
    public static final String COMPRESS_FORMAT_NAME = Bitmap.CompressFormat.JPEG.toString();
    public static final int MAX_SIZE = 1000;
    /*Aspect Ratio of the Picker to Crop*/
    public static int ASPECT_RATIO_X = 2, ASPECT_RATIO_Y = 1;
    /*Max width / height of the picker to Crop*/
    public static int MAX_WIDTH = 640, MAX_HEIGHT = 854;
    public String mimeType;
    public Context context;
    public Uri outputUri;
    public int outputWidth, outputHeight;
    public String compressFormat;
    public int compressQuality;
    public boolean enableCrop;
    public String autoCrop;
    public boolean circleCrop;
    public boolean showCropGrid;
    public boolean hideBottomControls;
    public boolean showCropFrame;
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    public int cropWidth;
    public int cropHeight;
    public int aspectRatioX;
    public int aspectRatioY;

    /*PickerConfig is built with the params below*/
    public PickerConfig(Context c, int maxWidth, int maxHeight, int X, int Y) {
        context = c;
        // Each construction overwrites these statics. For example, new PickerConfig(c, 800, 600,
        // 4, 3) leaves ratio 4:3 and limits 800x600 visible to all readers of the class fields.
        ASPECT_RATIO_X = X;
        ASPECT_RATIO_Y = Y;
        MAX_WIDTH = maxWidth;
        MAX_HEIGHT = maxHeight;
        mimeType = MIME_IMAGE;
        compressFormat = COMPRESS_FORMAT_NAME;
        autoCrop = "true";
        enableCrop = true;
        circleCrop = false;
        showCropGrid = true;
        hideBottomControls = true;
        showCropFrame = true;
        scaleEnabled = false;
        rotateEnabled = false;
        compressQuality = DEFAULT_QUALITY;
        // Crop size and output size both end up equal to the maxWidth and maxHeight arguments,
        // because MAX_WIDTH and MAX_HEIGHT were just set from them.
        cropWidth = MAX_WIDTH;
        cropHeight = MAX_HEIGHT;
        aspectRatioX = ASPECT_RATIO_X;
        aspectRatioY = ASPECT_RATIO_Y;
        outputWidth = maxWidth;
        outputHeight = maxHeight;
        initOutputUri();


    }

    /**
     * Calling this again replaces outputUri with a newly issued Uri, for example to start a fresh
     * request with the same settings.
     */
    public void initOutputUri() {
        /*Create a new output Uri*/
        outputUri = OutputUris.newOutputUri();

    }
}
