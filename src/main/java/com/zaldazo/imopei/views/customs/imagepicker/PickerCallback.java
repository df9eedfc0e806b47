package com.zaldazo.imopei.views.customs.imagepicker;

import android.content.Intent;
import android.net.Uri;

public interface PickerCallback {
    PickerConfig getConfig();

    /**
     * Lets the host start the intent itself, so results reach its own onActivityResult.
     */
    void startForResult(Intent intent, int requestCode);


    /*Implement this in your activity*/
    void onImageSelected(Uri imageUri);

    /*Implement this in your activity*/
    void onImageCropped(Uri imageUri);

    /*Implement this in your activity*/
    void onError(String error);

    /*Implement this in your activity*/
    void onCancel();
}
