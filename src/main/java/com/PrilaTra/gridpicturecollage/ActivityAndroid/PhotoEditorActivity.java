/*
 * Shows a photo read from the launching Intent's data Uri inside a frame whose background
 * applyColor sets, with an overlay ImageView above it that the filter tab fills. onCreate sets
 * DeviceInfo.screenWidth before building TabFilter, and it passes the photo, or null, to the
 * filter tab as the original preview. The Color and Filter buttons open their tabs, and the
 * activity hears back through onTabHidden and onFilterSelected. Back closes an open colour tab,
 * then an open filter list, and only then the screen.
 */
package com.PrilaTra.gridpicturecollage.ActivityAndroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.PrilaTra.grid.picture.collage.R;
import com.PrilaTra.gridpicturecollage.AllTab.TabColorPhotoEditor;
import com.PrilaTra.gridpicturecollage.AllTab.TabFilter;
import com.PrilaTra.gridpicturecollage.Other.DeviceInfo;
import com.PrilaTra.gridpicturecollage.listener.FilterListener;
import com.PrilaTra.gridpicturecollage.listener.TabCallback;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Photo editor: the photo from the Intent's data Uri, a colour tab for the frame around it and a
 * filter tab for the overlay over it.
 */
public class PhotoEditorActivity extends Activity implements TabCallback, FilterListener {
    private static final String TAG = "PhotoEditorActivity";
    private FrameLayout framePhoto;
    private ImageView imageFilter;
    private Button btnColor;
    private TabColorPhotoEditor tabColor;
    /**
     * Package-private; the tests in this package read the filter tab's current bitmap through it.
     */
    TabFilter tabFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        framePhoto = findViewById(R.id.framePhoto);
        imageFilter = findViewById(R.id.imageFilter);
        btnColor = findViewById(R.id.btnColor);
        tabColor = new TabColorPhotoEditor(this);
        tabColor.setListener(this);
        DeviceInfo.screenWidth = getResources().getDisplayMetrics().widthPixels;
        tabFilter = new TabFilter(this, imageFilter);
        Bitmap photo = readPhoto(getIntent().getData());
        ((ImageView) findViewById(R.id.imagePhoto)).setImageBitmap(photo);
        tabFilter.showOriginalPreview(photo);
        CommonUtils.getInstance().setClickListener(btnColor, new ViewTouchListener() {
            @Override
            public void onViewTouch(View v, MotionEvent event) {
                tabColor.setTabVisibility(View.VISIBLE);
                // The selection marks the button while its tab is open; onTabHidden clears it.
                btnColor.setSelected(true);
            }
        });
        CommonUtils.getInstance().setClickListener(findViewById(R.id.btnFilter), new ViewTouchListener() {
            @Override
            public void onViewTouch(View v, MotionEvent event) {
                tabFilter.setFilterListVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns null when there is no Uri or it can't be read, and the editor opens without a photo.
     */
    private Bitmap readPhoto(Uri uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream; a missing file surfaces as FileNotFoundException,
        // which is an IOException, and an undecodable stream as a null from decodeStream.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.e(TAG, "PHOTO NOT READ: " + uri);
            return null;
        }
    }

    public void applyColor(int color) {
        framePhoto.setBackgroundColor(color);
    }

    @Override
    public void onTabHidden() {
        btnColor.setSelected(false);
    }

    @Override
    public Bitmap onFilterSelected(int index) {
        // Stays null if the asset can't be opened, and then the overlay is cleared yet still made
        // visible.
        Bitmap filter = null;
        // Asset names are 1-based, e.g. index 2 reads filter/filter2.png.
        try (InputStream in = getAssets().open("filter/filter" + index + ".png")) {
            filter = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.e(TAG, "FILTER NOT READ: " + index);
        }
        imageFilter.setImageBitmap(filter);
        refreshFilterPreview();
        return filter;
    }

    /**
     * With no filter applied, the overlay no longer covers the photo.
     */
    public void setFilterApplied(boolean applied) {
        imageFilter.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    public void refreshFilterPreview() {
        imageFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Short-circuits: the filter list is tried only if the colour tab did not take the back,
        // and the screen finishes only when both calls return false.
        if (!tabColor.collapseIfShown() && !tabFilter.hideFilterListIfShown()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; the tests check that the colour swatch container is empty
        // afterwards.
        tabColor.releaseAdapter();
        tabFilter.cancelLoading();
        super.onDestroy();
    }
}
