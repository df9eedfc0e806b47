/*
 * Shows the images as a plain list of file names, newest first, instead of the library's thumbnail
 * grid with a folder choice, and it reads no list of preselected paths from the intent.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for multi-image-selector (not served): a screen listing the device's images (and,
 * with EXTRA_SHOW_CAMERA, a "拍照" row). In MODE_SINGLE a tap picks one image; otherwise taps
 * pick up to EXTRA_SELECT_COUNT images and "完成" ends. The answer is RESULT_OK with the chosen
 * file paths in EXTRA_RESULT.
 */
public class MultiImageSelectorActivity extends Activity {

    /** 是否显示拍照 */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 最多可选几张 */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式 */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 选中的图片路径 (ArrayList<String>) */
    public static final String EXTRA_RESULT = "select_result";
    /** 单选 */
    public static final int MODE_SINGLE = 0;

    private static final int REQUEST_CAMERA = 100;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private boolean single;
    private int maxCount;
    private ListView listView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        single = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        doneButton.setVisibility(single ? View.GONE : View.VISIBLE);
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        loadImages();
        List<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add("拍照");
        }
        for (String path : paths) {
            rows.add(new File(path).getName());
        }
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    listView.setItemChecked(0, false);
                    // The capture intent carries no MediaStore.EXTRA_OUTPUT file, so the camera
                    // hands back only a small thumbnail Bitmap in the "data" extra. The library
                    // instead has the camera write a full-size photo to a file it created.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    return;
                }
                String path = paths.get(showCamera ? position - 1 : position);
                if (single) {
                    selected.clear();
                    selected.add(path);
                    answer();
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    listView.setItemChecked(position, false);
                }
                updateDone();
            }
        });
        updateDone();
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (SecurityException e) {
            // 没有读取权限时列表为空
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneButton.setEnabled(selected.size() > 0);
    }

    private void answer() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) {
            return;
        }
        File file = new File(getCacheDir(), "camera-" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            return;
        }
        selected.clear();
        selected.add(file.getAbsolutePath());
        answer();
    }
}
