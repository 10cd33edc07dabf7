/*
 * Stand-in for the lzy ImagePicker library (com.lzy.widget:imagepicker, not served): the grid of the device's
 * images. It lists MediaStore images, lets the user tick up to ImagePicker's select limit and returns the picked
 * paths with resultCode 1004 (extra "extra_result_items", "isOrigin" false), as the library does.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdario.fido.sdk.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private Button mDoneButton;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Puts the picked paths here as plain strings, unlike the lzy library's grid,
                // which returns its ImageItem objects under this extra.
                data.putStringArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(mSelected));
                data.putExtra(ImagePicker.EXTRA_IS_ORIGIN, false);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        root.addView(mDoneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                ImageView image;
                if (cell == null) {
                    cell = new FrameLayout(ImageGridActivity.this);
                    cell.setLayoutParams(new AbsListLayoutParams(size));
                    image = new ImageView(ImageGridActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                } else {
                    image = (ImageView) cell.getChildAt(0);
                }
                String path = mImages.get(position);
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                if (loader != null) {
                    loader.displayImage(ImageGridActivity.this, path, image, size, size);
                }
                cell.setBackgroundColor(mSelected.contains(path) ? Color.BLUE : Color.TRANSPARENT);
                cell.setPadding(6, 6, 6, 6);
                return cell;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap here only toggles the tick, unlike the lzy grid, which opens its
                // preview on a tap in multi mode and, in single mode, returns or crops the tapped
                // image at once.
                toggle(mImages.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
    }

    /**
     * 勾选或取消一张图片，超过可选数量时提示
     */
    private void toggle(String path) {
        if (mSelected.remove(path)) {
            updateDoneButton();
            mAdapter.notifyDataSetChanged();
            return;
        }
        int limit = ImagePicker.getInstance().getSelectLimit();
        if (mSelected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(path);
        updateDoneButton();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        mDoneButton.setText("完成(" + mSelected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        mDoneButton.setEnabled(!mSelected.isEmpty());
    }

    /**
     * Reads every image into one flat list, newest first, with no folder grouping, unlike the lzy
     * grid, which groups images by folder and lets the user switch between folders.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null) {
                    mImages.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no readable image store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static class AbsListLayoutParams extends android.widget.AbsListView.LayoutParams {
        AbsListLayoutParams(int size) {
            super(size, size);
        }
    }
}
