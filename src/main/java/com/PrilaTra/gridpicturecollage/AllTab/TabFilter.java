/*
 * Runs the filter tab of the photo editor. A background task builds a strip of thumbnails from the
 * assets "filter" folder, a tap hands the filter index to the FilterListener (the activity), and
 * the bitmap it returns is kept in editedBitmap. A seek bar sets the alpha of the preview image.
 * hideFilterListIfShown commits editedBitmap as resultBitmap, or reports that no filter is
 * applied, and touching the original thumbnail drops the result. Views are bound from the
 * activity's window, so that layout must already be set when the constructor runs.
 */
package com.PrilaTra.gridpicturecollage.AllTab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.grid.picture.collage.R;
import com.PrilaTra.gridpicturecollage.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.gridpicturecollage.Other.DeviceInfo;
import com.PrilaTra.gridpicturecollage.listener.FilterListener;
import com.CustomLib.callback.BackgroundCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.TaskCreatedCallback;
import com.CustomLib.callback.UiAction;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

public class TabFilter implements SeekBar.OnSeekBarChangeListener, ViewTouchListener {
    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeekBar;
    private PhotoEditorActivity activity;
    private ImageView previewView;
    /**
     * Strip height as a percentage of screen width: at 10, a 1080-pixel-wide screen gives
     * 108-pixel square items.
     */
    private float sizeRatio = 10.0f;
    /**
     * Only resetEditedBitmap sets this, and isModified returns its inverse.
     */
    private boolean isReset = false;
    private BackgroundTask loadTask;
    private Bitmap editedBitmap;
    private FilterListener filterListener;
    /**
     * A placeholder decoded from a drawable, which resetEditedBitmap scales to the edited bitmap's
     * size.
     */
    private Bitmap nullBitmap;
    private Bitmap resultBitmap;
    private int itemWidth;
    private int itemHeight;
    private int listHeight;

    public TabFilter(PhotoEditorActivity activity, ImageView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        nullBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        setFilterListener(activity);
        initViews();
    }

    private void initViews() {
        // Binds against the decor view, so every bound view must exist in the activity's current
        // window.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        CommonUtils.getInstance().setTouchListener(filterOriginal, this);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);
        // Items are squares as tall as the strip, and the original thumbnail gets the same size.
        listHeight = (int) (DeviceInfo.screenWidth / 100f * sizeRatio);
        listFilter.getLayoutParams().height = listHeight;
        itemHeight = listHeight;
        itemWidth = itemHeight;
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;
        // The alpha controls keep their space while hidden, until a filter is picked.
        layoutSeekBar.setVisibility(View.INVISIBLE);
        loadFilterList();
    }

    private void loadFilterList() {
        CommonUtils.getInstance().executeTask(new BackgroundCallback() {
            LinearLayout container;

            @Override
            public void doInBackground(boolean shouldEnsure) {
                // One item per file in the assets "filter" folder; the index passed on starts at
                // 1, so the first item loads filter1.png and reports index 1.
                int filterCount = countFilterAssets();
                // Items collect in a detached container that is attached only in onPostExecute.
                container = (LinearLayout) View.inflate(activity, R.layout.layout_linearlayout, null);
                for (int i = 0; i < filterCount; i++) {
                    RelativeLayout item = (RelativeLayout) View.inflate(activity, R.layout.item_filter_mainactivity, null);
                    setupFilterItemClick(item, i + 1);
                    container.addView(item);
                    loadFilterThumbnail(item, i + 1);
                }
            }

            @Override
            public void onPostExecute(BackgroundTask task) {
                loadingListFilter.setVisibility(View.GONE);
                Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                loadingListFilter.startAnimation(fadeOut);
                // The prepared container is attached in one step and then faded in.
                listFilter.addView(container);
                Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                listFilter.startAnimation(fadeIn);
            }
        }, new TaskCreatedCallback() {
            @Override
            public void onTaskCreated(BackgroundTask task) {
                // The task is stored so that cancelLoading can stop it.
                loadTask = task;
            }
        });
    }

    private void loadFilterThumbnail(final RelativeLayout item, final int index) {
        // Glide's into() must run on the main thread, so each thumbnail load is posted from the
        // background loop.
        CommonUtils.getInstance().runOnUiThread(new UiAction() {
            @Override
            public void run() {
                final ImageView img = item.findViewById(R.id.image_frame);
                final ImageView imgSelected = item.findViewById(R.id.image_selected);
                final ImageView imgCheck = item.findViewById(R.id.image_icon_check);
                final LinearLayout bg = item.findViewById(R.id.image_bg);
                String assetPath = "file:///android_asset/filter/filter" + index + ".png";
                Glide.with(activity)
                        .load(Uri.parse(assetPath))
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap newBitmap = CommonUtils.getInstance().resizeBitmap(resource, itemHeight, itemHeight);
                                img.getLayoutParams().width = itemWidth;
                                img.getLayoutParams().height = itemHeight;
                                img.setImageBitmap(newBitmap);
                                bg.getLayoutParams().width = itemWidth;
                                bg.getLayoutParams().height = itemHeight;
                                imgSelected.getLayoutParams().width = itemWidth;
                                imgSelected.getLayoutParams().height = itemHeight;
                                item.getLayoutParams().width = itemWidth;
                                item.getLayoutParams().height = itemHeight;
                                // The check icon is a quarter of the item width, for example 27 px
                                // for a 108 px item, and it starts hidden.
                                int size = (int) (itemWidth / 100f * 25);
                                imgCheck.getLayoutParams().width = size;
                                imgCheck.getLayoutParams().height = size;
                                imgCheck.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A failed load leaves the item's image unset and its layout size
                                // untouched.
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            }
        });
    }

    private void setupFilterItemClick(RelativeLayout item, final int index) {
        CommonUtils.getInstance().setClickListener(item, new ViewTouchListener() {
            @Override
            public void onViewTouch(View v, MotionEvent event) {
                CommonUtils.getInstance().runOnUiThread(new UiAction() {
                    @Override
                    public void run() {
                        if (filterListener != null) {
                            // The listener applies the filter and returns the bitmap, which is
                            // only stored here and reaches the preview later in applyFilter; with
                            // no listener the earlier editedBitmap is kept, but the seek bar still
                            // shows.
                            editedBitmap = filterListener.onFilterSelected(index);
                        }
                        layoutSeekBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private int countFilterAssets() {
        try {
            // If listing throws an IOException, the count is 0 and the strip stays empty.
            return activity.getAssets().list("filter").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (previewView != null) {
            // Seek bar runs 0-100, image alpha 0-255
            int alpha = (int) (progress * 2.55f);
            LogUtils.log("PHOTOFILTER", "ALPHA: " + alpha);
            // For example, progress 50 gives alpha 127 (127.5 truncated).
            previewView.setImageAlpha(alpha);
            // The label shows the 0-100 progress and not the 0-255 alpha.
            txtAlphaFilter.setText("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        // Choosing the original clears the committed result, tells the activity that no filter is
        // applied and hides the alpha controls; editedBitmap is left as it is.
        if (v.getId() == R.id.filterOriginal) {
            resultBitmap = null;
            activity.setFilterApplied(false);
            layoutSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Commits the last filtered bitmap: if one exists it becomes resultBitmap and the preview
     * image and the activity refreshes, and otherwise the activity is told no filter is applied;
     * in both cases the list is hidden.
     */
    private void applyFilter() {
        if (editedBitmap == null) {
            activity.setFilterApplied(false);
        } else {
            resultBitmap = editedBitmap;
            previewView.setImageBitmap(editedBitmap);
            activity.refreshFilterPreview();
            activity.setFilterApplied(true);
        }
        setFilterListVisibility(View.GONE);
    }

    public void showOriginalPreview(final Bitmap originalBitmap) {
        CommonUtils.getInstance().runOnUiThread(new UiAction() {
            @Override
            public void run() {
                // Only originals wider than an item are shrunk, keeping the aspect ratio: 1000x750
                // with itemWidth 108 gives height 108*750/1000 = 81, and multiplying before
                // dividing keeps the integer precision.
                if (originalBitmap != null && originalBitmap.getWidth() > itemWidth) {
                    int height = itemWidth * originalBitmap.getHeight() / originalBitmap.getWidth();
                    Bitmap thumbnail = CommonUtils.getInstance().resizeBitmap(originalBitmap, height, itemWidth);
                    bgOriginFilter.setImageBitmap(thumbnail);
                } else {
                    bgOriginFilter.setImageBitmap(originalBitmap);
                }
            }
        });
    }

    /**
     * Returns true when a visible list was closed, which commits the filter through applyFilter,
     * and false when it was not visible, so callers can tell whether the request was handled.
     */
    public boolean hideFilterListIfShown() {
        if (layoutListFilter.getVisibility() == View.VISIBLE) {
            applyFilter();
            return true;
        }
        return false;
    }

    public void setFilterListVisibility(final int vis) {
        // The null check covers calls made before binding, and a visibility that already matches
        // returns without posting any work.
        if (layoutListFilter == null || layoutListFilter.getVisibility() == vis) {
            return;
        }
        CommonUtils.getInstance().runOnUiThread(new UiAction() {
            @Override
            public void run() {
                layoutListFilter.setVisibility(vis);
                if (vis == View.VISIBLE) {
                    Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    layoutListFilter.startAnimation(fadeIn);
                    if (previewView != null) {
                        // With a filter chosen, the slider picks up the preview's current alpha;
                        // otherwise it starts at half, where 127.5 maps to progress 50.
                        if (editedBitmap != null) {
                            setAlphaProgress(previewView.getImageAlpha());
                        } else {
                            setAlphaProgress(127.5f);
                        }
                    }
                }
            }
        });
    }

    private void setAlphaProgress(float alpha) {
        // The inverse of onProgressChanged: 255 gives 100 and 127.5 gives 50. setProgress calls
        // onProgressChanged when the value changes, which writes the alpha back to the preview.
        int progress = (int) (alpha / 2.55f);
        LogUtils.log("PHOTOFILTER", "PROGRESS: " + progress);
        seekBarAlphaFilter.setProgress(progress);
    }

    public void resetEditedBitmap() {
        if (editedBitmap != null) {
            // Replaces both the edited and the result bitmap with the placeholder scaled to the
            // edited size and marks the tab as reset; it does nothing if no filter was ever
            // chosen.
            editedBitmap = resultBitmap = Bitmap.createScaledBitmap(nullBitmap, editedBitmap.getWidth(), editedBitmap.getHeight(), true);
            isReset = true;
        }
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        resultBitmap = currentBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return resultBitmap;
    }

    /**
     * Stays true until resetEditedBitmap has replaced a filter result.
     */
    public boolean isModified() {
        return !isReset;
    }

    public Bitmap getNullBitmap() {
        return nullBitmap;
    }

    public void cancelLoading() {
        if (loadTask != null) {
            // Does nothing before the executor has reported the task through onTaskCreated.
            loadTask.cancel(true);
        }
    }
}
