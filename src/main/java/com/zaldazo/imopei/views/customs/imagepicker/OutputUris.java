/*
 * Builds a file Uri for a crop result in the app's external cache directory, named from the
 * current time.
 */
package com.zaldazo.imopei.views.customs.imagepicker;

import android.net.Uri;

import com.zaldazo.imopei.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 裁剪输出图片的存放位置
 */
public class OutputUris {

    /*a new file in the app's external cache for the cropped image*/
    public static Uri newOutputUri() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        // The millisecond clock after the second-precision stamp keeps two calls made within the
        // same second apart.
        String filename = "crop-" + timeStampFormat.format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        File file = new File(MyApplication.getAppContext().getExternalCacheDir(), filename);
        return Uri.fromFile(file);
    }
}
