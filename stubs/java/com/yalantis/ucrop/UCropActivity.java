/*
 * Unlike uCrop's crop screen, which lets the user pan, zoom and rotate the image inside a crop
 * frame, this stub offers no gestures: the cut is fixed by the asked aspect ratio and always taken
 * from the centre.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (not served): shows the source image; "确定" cuts the largest
 * centred piece of the asked aspect ratio, scales it down to the size limit, writes it to the
 * output Uri in the asked format and quality and answers RESULT_OK with that Uri
 * (UCrop.getOutput); "取消" answers RESULT_CANCELED; a failure answers UCrop.RESULT_ERROR.
 */
public class UCropActivity extends Activity {

    /** 允许的手势 */
    public static final int NONE = 0;
    /**
     * uCrop defines SCALE = 1 together with ROTATE = 2 and ALL = 3 for the allowed gestures; this
     * stub defines only NONE and SCALE.
     */
    public static final int SCALE = 1;

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSave();
            }
        });
        bar.addView(cancel);
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try {
            InputStream in = getContentResolver().openInputStream(input);
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            setError(e);
            return;
        }
        if (source == null) {
            setError(new IllegalArgumentException("Cannot decode " + input));
            return;
        }
        imageView.setImageBitmap(source);
    }

    private void cropAndSave() {
        Intent extras = getIntent();
        float ratioX = extras.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = extras.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        int maxX = extras.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = extras.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
            float scale = Math.min((float) maxX / cropped.getWidth(), (float) maxY / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        String formatName = extras.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = extras.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        Uri output = extras.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            setError(e);
            return;
        }
        // uCrop's result intent also carries the crop's aspect ratio, the output image width and
        // height and the crop offsets; this stub puts only the output Uri.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void setError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
