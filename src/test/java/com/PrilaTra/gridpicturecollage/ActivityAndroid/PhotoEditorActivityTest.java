/*
 * Drives PhotoEditorActivity under Robolectric: each test starts the editor with a generated photo
 * Uri, a missing one or none, waits through MainLooper until the filter strip is filled, then taps
 * views and checks the frame colour, the overlay bitmap and alpha, tab visibility and whether the
 * screen is finishing. The photo is a solid red PNG written to the cache directory, and
 * FILTER_COLORS lets a single pixel show which filter is displayed. Tests that start the editor
 * twice destroy the first controller in between.
 */
package com.PrilaTra.gridpicturecollage.ActivityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PrilaTra.grid.picture.collage.R;
import com.ColorPicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Robolectric runs the Android framework on the JVM, so the activity is built, set up and
 * destroyed through an ActivityController.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {
    /** The colours of the placeholder assets filter1.png to filter3.png. */
    private static final int[] FILTER_COLORS = {
            Color.YELLOW, Color.BLUE, Color.GREEN};
    /**
     * Kept so a test can destroy the activity and start a fresh one.
     */
    private ActivityController<PhotoEditorActivity> controller;
    private PhotoEditorActivity activity;

    /**
     * Starts the editor and waits until the filter strip, which loads at once, holds every item
     * with its image: a Glide load still running when a test ends would never finish in the next.
     */
    private void start(Uri photo) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).setData(photo);
        controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup();
        activity = controller.get();
        // Looked up once; the condition below re-reads its children each time the looper idles.
        final LinearLayout listFilter = view(R.id.listFilter);
        MainLooper.idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // No child yet means the strip's row has not been attached.
                if (listFilter.getChildCount() == 0) {
                    return false;
                }
                LinearLayout items = (LinearLayout) listFilter.getChildAt(0);
                for (int i = 0; i < items.getChildCount(); i++) {
                    // Any item without a bitmap means its image load is still running.
                    if (bitmapOf((ImageView) items.getChildAt(i).findViewById(R.id.image_frame)) == null) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Writes a solid red width×height PNG to the cache directory, overwriting the same file on
     * each call, and returns its file Uri; PNG ignores the quality of 100.
     */
    private Uri writePhoto(int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static Bitmap bitmapOf(ImageView image) {
        // Null when the view has no drawable; any drawable other than a BitmapDrawable throws
        // ClassCastException.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private int frameColor() {
        // Valid once setBackgroundColor has given the frame a ColorDrawable.
        return ((ColorDrawable) view(R.id.framePhoto).getBackground()).getColor();
    }

    private LinearLayout openFilterList() {
        view(R.id.btnFilter).performClick();
        // Returns the row of filter items, the strip's first child; start has already waited for
        // it.
        return (LinearLayout) ((LinearLayout) view(R.id.listFilter)).getChildAt(0);
    }

    private void pick(LinearLayout items, int filterNumber) {
        // filterNumber is 1-based, so filter 2 is child 1; idling then lets posted main-thread
        // work run before the checks.
        items.getChildAt(filterNumber - 1).performClick();
        MainLooper.idle();
    }

    @Test
    public void colourListSetsTheFrameToEachTappedSwatch() throws Exception {
        start(null);
        view(R.id.btnColor).performClick();
        assertEquals(View.VISIBLE, view(R.id.rootTabColor).getVisibility());
        assertTrue(view(R.id.btnColor).isSelected());
        LinearLayout swatches = view(R.id.containerListColor);
        // Guards the indices 2 and 6 used below.
        assertTrue(swatches.getChildCount() >= 8);
        int first = ((ColorDrawable) swatches.getChildAt(2).getBackground()).getColor();
        int second = ((ColorDrawable) swatches.getChildAt(6).getBackground()).getColor();
        // Distinct colours make the second frame check prove that the frame changed.
        assertNotEquals(first, second);
        swatches.getChildAt(2).performClick();
        assertEquals(first, frameColor());
        swatches.getChildAt(6).performClick();
        assertEquals(second, frameColor());
    }

    private ColorPickerDialog openPicker() {
        // The button's dialog is the latest one shown, and its alpha slider must be visible.
        view(R.id.btnChooseColorTextEditor).performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.seekBarAlpha).getVisibility());
        return dialog;
    }

    private static int sliderColor(ColorPickerDialog dialog) {
        // Recomposes the sliders the way ColorPickerDialog.getColor does.
        return Color.argb(((SeekBar) dialog.findViewById(R.id.seekBarAlpha)).getProgress(),
                ((SeekBar) dialog.findViewById(R.id.seekBarRed)).getProgress(),
                ((SeekBar) dialog.findViewById(R.id.seekBarGreen)).getProgress(),
                ((SeekBar) dialog.findViewById(R.id.seekBarBlue)).getProgress());
    }

    @Test
    public void colourPickerOpensAtTheCurrentColourAppliesOkAndIsBuiltOnce() throws Exception {
        start(null);
        view(R.id.btnColor).performClick();
        // With no swatch tapped, the picker opens at white.
        assertEquals(Color.WHITE, sliderColor(openPicker()));
        controller.destroy();

        start(null);
        view(R.id.btnColor).performClick();
        View swatch = ((LinearLayout) view(R.id.containerListColor)).getChildAt(4);
        swatch.performClick();
        ColorPickerDialog dialog = openPicker();
        // After a swatch tap, the picker opens at that swatch's colour.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), sliderColor(dialog));
        ((SeekBar) dialog.findViewById(R.id.seekBarAlpha)).setProgress(200);
        ((SeekBar) dialog.findViewById(R.id.seekBarRed)).setProgress(10);
        ((SeekBar) dialog.findViewById(R.id.seekBarGreen)).setProgress(20);
        ((SeekBar) dialog.findViewById(R.id.seekBarBlue)).setProgress(30);
        dialog.findViewById(R.id.btnColorPickerOk).performClick();
        assertFalse(dialog.isShowing());
        // OK composes argb(200, 10, 20, 30), that is 0xC80A141E, onto the frame.
        assertEquals(Color.argb(200, 10, 20, 30), frameColor());
        // Reopening returns the same dialog instance, not a new one.
        assertSame(dialog, openPicker());
    }

    @Test
    public void backHidesTheColourTabThenClosesTheEditor() throws Exception {
        start(null);
        view(R.id.btnColor).performClick();
        // The first back only closes the colour tab and deselects its button.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.rootTabColor).getVisibility());
        assertFalse(view(R.id.btnColor).isSelected());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroying the activity empties the swatch container.
        assertEquals(0, ((LinearLayout) view(R.id.containerListColor)).getChildCount());
    }

    @Test
    public void filterListShowsOneSquareItemPerAssetAndThePhotoThumbnail() throws Exception {
        start(writePhoto(200, 100));
        LinearLayout items = openFilterList();
        assertEquals(View.VISIBLE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.GONE, view(R.id.loadingListFilter).getVisibility());
        assertEquals(3, items.getChildCount());
        // Item images are a tenth of the screen width, e.g. 32 px on a 320-pixel-wide screen.
        int size = activity.getResources().getDisplayMetrics().widthPixels / 10;
        for (int i = 0; i < 3; i++) {
            Bitmap image = bitmapOf((ImageView) items.getChildAt(i).findViewById(R.id.image_frame));
            assertEquals(size, image.getWidth());
            assertEquals(size, image.getHeight());
            // The centre pixel ties each item to its asset, in order.
            assertEquals(FILTER_COLORS[i], image.getPixel(size / 2, size / 2));
        }
        Bitmap thumbnail = bitmapOf((ImageView) view(R.id.bgOriginFilter));
        assertEquals(size, thumbnail.getWidth());
        // The 200×100 photo keeps its 2:1 shape: with size 32 the thumbnail is 32×16.
        assertEquals(size / 2, thumbnail.getHeight());
    }

    @Test
    public void pickedFilterShowsOnTheOverlayAndTheSeekBarSetsItsAlpha() throws Exception {
        start(writePhoto(200, 100));
        LinearLayout items = openFilterList();
        ImageView overlay = view(R.id.imageFilter);
        for (int filterNumber = 2; filterNumber <= 3; filterNumber++) {
            pick(items, filterNumber);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // Filter N's overlay shows FILTER_COLORS[N - 1].
            assertEquals(FILTER_COLORS[filterNumber - 1], bitmapOf(overlay).getPixel(1, 1));
            assertEquals(View.VISIBLE, view(R.id.layoutSeekBar).getVisibility());
        }
        ((SeekBar) view(R.id.seekBarAlphaFilter)).setProgress(40);
        // The seek bar is a percentage of 255, so 40 × 255 / 100 = 102, while the label shows the
        // raw progress.
        assertEquals(102, overlay.getImageAlpha());
        assertEquals("40", ((TextView) view(R.id.txtAlphaFilter)).getText().toString());
    }

    @Test
    public void touchingTheOriginalTakesTheOverlayOffAndHidesTheSeekBar() throws Exception {
        start(writePhoto(200, 100));
        pick(openFilterList(), 1);
        View original = view(R.id.filterOriginal);
        long now = SystemClock.uptimeMillis();
        // Sends a full down-then-up gesture, as a real tap delivers.
        original.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        original.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, view(R.id.imageFilter).getVisibility());
        // The overlay is taken out of layout, but the seek bar only turns invisible and keeps its
        // space.
        assertEquals(View.INVISIBLE, view(R.id.layoutSeekBar).getVisibility());
    }

    @Test
    public void backAppliesThePickedFilterOrLeavesNoOverlay() throws Exception {
        start(writePhoto(200, 100));
        LinearLayout items = openFilterList();
        ImageView overlay = view(R.id.imageFilter);
        // With nothing picked, back closes the list and leaves no overlay.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());

        view(R.id.btnFilter).performClick();
        pick(items, 2);
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(FILTER_COLORS[1], bitmapOf(overlay).getPixel(1, 1));
        // The overlay shows the very bitmap that the filter tab holds as current.
        assertSame(bitmapOf(overlay), activity.tabFilter.getCurrentBitmap());
        // The first opening set the overlay's alpha to 127; reopening starts there, truncated.
        assertEquals(127, overlay.getImageAlpha());
        view(R.id.btnFilter).performClick();
        // This is the percentage mapping in reverse: 127 × 100 / 255 = 49.8, truncated to 49.
        assertEquals(49, ((SeekBar) view(R.id.seekBarAlphaFilter)).getProgress());
    }

    @Test
    public void resetReplacesThePickedFilterWithTheBlankBitmap() throws Exception {
        start(writePhoto(200, 100));
        pick(openFilterList(), 3);
        assertTrue(activity.tabFilter.isModified());
        // Reset swaps the picked filter for a 60×40 bitmap whose centre (30, 20) matches the null
        // bitmap's corner pixel, and clears the modified flag.
        activity.tabFilter.resetEditedBitmap();
        Bitmap blank = activity.tabFilter.getCurrentBitmap();
        assertEquals(60, blank.getWidth());
        assertEquals(40, blank.getHeight());
        assertEquals(activity.tabFilter.getNullBitmap().getPixel(0, 0), blank.getPixel(30, 20));
        assertFalse(activity.tabFilter.isModified());
    }

    @Test
    public void withoutAReadablePhotoTheEditorOpensAndTheOriginalShowsNothing() throws Exception {
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png"));
        // Both a null Uri and a file that does not exist must open the editor with the three
        // filters and no photo.
        for (Uri photo : new Uri[] {null, missing}) {
            start(photo);
            assertEquals(3, openFilterList().getChildCount());
            assertNull(bitmapOf((ImageView) view(R.id.imagePhoto)));
            assertNull(bitmapOf((ImageView) view(R.id.bgOriginFilter)));
            // Destroyed so the next loop pass starts a fresh activity.
            controller.destroy();
        }
    }
}
