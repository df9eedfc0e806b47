/*
 * Launches the gallery or the camera to get an image, can send it through the uCrop cropping
 * screen, and reports the final Uri to a CropCallback. Its state lives in static fields. A launch
 * method stores the crop options and the skip-crop flag, and handleResult reads them later when
 * the activity forwards onActivityResult, so a launch must come before its matching handleResult.
 * Camera and crop outputs are timestamped JPEG files in the activity's external cache directory.
 * Mode 1 forces a circular 1:1 crop capped at 400x400, and other modes keep the options as given.
 */
package com.zaldazo.imopei.views.customs.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker {
    public static final int REQUEST_PICK = 0x01;
    public final static int MODE_FREE = 0x01;
    public final static int MODE_CIRCLE = 0x02;
    private static final int REQUEST_CAMERA = 0x03;
    private static final String VIEW_TAG = "viewTag";
    private static final int PERMISSION_REQUEST_CODE = 24;
    /*The Uri of the output image during taking a photo*/
    private static File captureFile;
    /**
     * Every createCaptureUri call overwrites this. Once a crop has started, it names the crop
     * destination rather than the camera photo.
     */
    private static Uri captureUri;
    private static CropOptions cropOptions;
    /**
     * True only when a WithoutCrop method made the last launch. It makes handleResult pass the
     * source Uri straight to the callback.
     */
    private static boolean skipCrop;

    static {
        cropOptions = new CropOptions();
    }

    /*get the uri of image from   camera*/
    public static Uri getCaptureUri() {
        return captureUri;
    }

    public static void captureImage(Activity activity) {
        captureImageWithOptions(activity, null, 1);
    }

    public static void pickImage(Activity activity) {
        pickImageWithOptions(activity, null, 1);
    }

    public static void captureImageWithoutCrop(Activity activity) {
        captureImageWithOptions(activity, null, 0);
        // This is set after the launch because applyCropPreset always resets the flag to false.
        // Swapping these two lines would leave cropping on.
        skipCrop = true;
    }

    public static void pickImageWithoutCrop(Activity activity) {
        pickImageWithOptions(activity, null, 0);
        skipCrop = true;
    }

    private static Uri createCaptureUri(Activity activity) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        // The millisecond suffix keeps two files created within the same second from getting the
        // same name.
        String filename = timeStampFormat.format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        captureFile = new File(activity.getExternalCacheDir(), filename);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureUri = FileProvider.getUriForFile(activity, "com.zaldazo.imopei.fileProvider", captureFile);
            LogUtils.info(captureUri.getPath());
        } else
            captureUri = Uri.fromFile(captureFile);
        Log.e("crop", captureUri.toString());

        return captureUri;
    }

    /*Open the album for choosing picture,the activity  should override onActivityResult*/
    public static void pickImageWithOptions(Activity activity, CropOptions options, int mode) {
        // Passing null resets the options to defaults rather than reusing those from the previous
        // launch.
        if (options != null) {
            cropOptions = options;
        } else {
            cropOptions = new CropOptions();
        }
        // The preset runs after the options are chosen, so in mode 1 it overrides the caller's
        // values. For example, options with maxWidth 1080 end up cropping to 400.
        applyCropPreset(mode);
        Intent intent;
        intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);//设置为可以打开的文件
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
    }

    // mode 1: circular 1:1 crop, limited to 400x400
    private static void applyCropPreset(int mode) {
        // Clearing the flag here means every launch starts with cropping on, unless the caller
        // sets skipCrop afterwards.
        skipCrop = false;
        if (mode == 1) {
            cropOptions.circleDimmedLayer = true;
            cropOptions.aspectRatioX = 1;
            cropOptions.aspectRatioY = 1;
            cropOptions.hideBottomControls = true;
            cropOptions.showCropGrid = false;
            cropOptions.showCropFrame = false;
            cropOptions.maxHeight = 400;
            cropOptions.maxWidth = 400;
        }
    }

    /*Open the camera for taking photos, the activity should override onActivityResult*/
    public static void captureImageWithOptions(Activity activity, CropOptions options, int mode) {
        if (options != null) {
            cropOptions = options;
        } else {
            cropOptions = new CropOptions();
        }
        applyCropPreset(mode);
        Uri output = createCaptureUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 在onActivityResult中回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity, CropCallback cropCallback) {
        // Only successful results are routed by request code. A cancelled result matches neither
        // branch and produces no callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK) {
                LogUtils.info("图片选择后返回");
                // With skipCrop set, the picked content Uri goes straight to the callback.
                // Otherwise the picked image is cropped, and a result with no Uri only shows a
                // toast.
                if (data.getData() != null && skipCrop) {
                    cropCallback.onCropSuccess(data.getData(), cropOptions.resultCode);
                } else if (data.getData() != null) {
                    startCrop(activity, data.getData());
                } else {
                    ToastUtils.show("Cannot retrieve selected image");
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                LogUtils.info("图片裁剪好了");
                // The crop output is the cache file that startCrop chose as its destination.
                Uri resultUri = UCrop.getOutput(data);
                // resultCode is whatever the caller set on the options it passed in, and 0 for
                // default options.
                cropCallback.onCropSuccess(resultUri, cropOptions.resultCode);
            } else if (requestCode == REQUEST_CAMERA) {
                LogUtils.info("拍照后返回");
                if (skipCrop) {
                    // captureUri still holds the camera output here, because no crop has rebuilt
                    // it since the capture launch.
                    cropCallback.onCropSuccess(captureUri, cropOptions.resultCode);
                } else {
                    startCrop(activity, captureUri);
                }
            }
        }

        // This is checked outside the RESULT_OK branch because uCrop reports failure with its own
        // result code. The error intent is passed to the callback as it is.
        if (resultCode == UCrop.RESULT_ERROR) {
            cropCallback.onCropError(data);
        }
    }


    /**
     * 开始裁剪图片，
     *
     * @param activity 启动裁剪时使用的activity
     * @param sourceUri 裁剪前的图片uri
     */
    private static void startCrop(Activity activity, Uri sourceUri) {

        // This call is made for its side effect of creating a fresh captureFile, and its return
        // value is ignored. The crop destination is the plain file Uri of that file, not the
        // FileProvider Uri.
        createCaptureUri(activity);
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(captureFile));
        uCrop.withAspectRatio(cropOptions.aspectRatioX, cropOptions.aspectRatioY);
        uCrop.withMaxResultSize(cropOptions.maxWidth, cropOptions.maxHeight);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // The three arguments set the gestures for uCrop's scale, rotate and aspect-ratio tabs.
        // Here only scaling is allowed, and only on the first tab.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
        options.setCompressionQuality(cropOptions.compressionQuality);
        options.setCircleDimmedLayer(cropOptions.circleDimmedLayer);
        options.setShowCropGrid(cropOptions.showCropGrid);
        options.setHideBottomControls(cropOptions.hideBottomControls);
        options.setShowCropFrame(cropOptions.showCropFrame);
        options.setToolbarColor(cropOptions.toolbarColor);
        options.setStatusBarColor(cropOptions.statusBarColor);
        uCrop.withOptions(options);
        uCrop.start(activity);


    }

    /**
     * These settings are read by startCrop. The defaults give a rectangular 1:1 crop up to
     * 1080x1920 at JPEG quality 80, unless mode 1 overrides them.
     */
    public static class CropOptions {
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;
        public int maxWidth = 1080;
        public int maxHeight = 1920;
        public boolean circleDimmedLayer = false;
        public int compressionQuality = 80;
        public boolean hideBottomControls = true;
        public boolean showCropGrid = true;
        public boolean showCropFrame = true;
        @ColorInt
        public int toolbarColor = 0xFF1DA1F3;
        @ColorInt
        public int statusBarColor = 0xFF1DA1F3;
        /**
         * This is not used for cropping. It is handed back unchanged through onCropSuccess so the
         * caller can tell requests apart.
         */
        public int resultCode;

        public void setAspectRatio(int x, int y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
        }

        /**
         * The parameters come in width-then-height order, while the fields are assigned height
         * first.
         */
        public void setMaxResultSize(int width, int height) {
            this.maxHeight = height;
            this.maxWidth = width;
        }
    }

    public interface CropCallback {
        void onCropSuccess(Uri imageUri, int resultCode);

        void onCropError(Intent data);
    }


}
