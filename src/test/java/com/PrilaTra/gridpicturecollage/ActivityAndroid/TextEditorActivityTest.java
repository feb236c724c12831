/*
 * Drives TextEditorActivity under Robolectric: each test starts the editor without Intent data,
 * opens the font tab and waits through MainLooper until its list is attached. It then taps font
 * items and checks the highlight colour, the EditText's typeface, tab visibility and finishing.
 * The last test holds back the AsyncTask work to check that closing the screen first keeps the
 * list from ever attaching.
 */
package com.PrilaTra.gridpicturecollage.ActivityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PrilaTra.grid.picture.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {
    /**
     * Kept so a test can drive the lifecycle through to destroy.
     */
    private ActivityController<TextEditorActivity> controller;
    private TextEditorActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(TextEditorActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Taps the Font button and waits until the list is attached. */
    private LinearLayout openFontTab() throws InterruptedException {
        view(R.id.btnFont).performClick();
        final LinearLayout containerListFont = view(R.id.containerListFont);
        MainLooper.idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The list arrives from background loading, so it may be empty right after the
                // click.
                return containerListFont.getChildCount() > 0;
            }
        });
        return (LinearLayout) containerListFont.getChildAt(0);
    }

    private static TextView fontText(LinearLayout items, int index) {
        // The font-name TextView of item index, which carries that item's typeface and highlight
        // colour.
        return items.getChildAt(index).findViewById(R.id.txtFont);
    }

    @Test
    public void fontButtonOpensTheListWithEachFontFileInItsFont() throws Exception {
        start();
        LinearLayout items = openFontTab();
        assertEquals(View.VISIBLE, view(R.id.rootTabFont).getVisibility());
        assertTrue(view(R.id.btnFont).isSelected());
        // Two font items, each shown in its own non-default typeface.
        assertEquals(2, items.getChildCount());
        Typeface first = fontText(items, 0).getTypeface();
        Typeface second = fontText(items, 1).getTypeface();
        assertNotNull(first);
        assertNotEquals(Typeface.DEFAULT, first);
        assertNotEquals(first, second);
    }

    @Test
    public void tappingFontsSelectsOneAtATimeAndTappingTheSelectedOneClearsIt() throws Exception {
        start();
        LinearLayout items = openFontTab();
        EditText editText = view(R.id.editText);
        // Highlight colours for a selected and an unselected font item.
        int on = activity.getColor(R.color.colorOnTabStyleTextEditor);
        int off = activity.getColor(R.color.colorOffTabStyleTextEditor);
        items.getChildAt(0).performClick();
        assertEquals(on, fontText(items, 0).getCurrentTextColor());
        assertSame(fontText(items, 0).getTypeface(), editText.getTypeface());
        items.getChildAt(1).performClick();
        assertEquals(off, fontText(items, 0).getCurrentTextColor());
        assertEquals(on, fontText(items, 1).getCurrentTextColor());
        assertSame(fontText(items, 1).getTypeface(), editText.getTypeface());
        // Tapping the selected item again clears the selection, and the EditText returns to
        // Typeface.DEFAULT.
        items.getChildAt(1).performClick();
        assertEquals(off, fontText(items, 0).getCurrentTextColor());
        assertEquals(off, fontText(items, 1).getCurrentTextColor());
        assertSame(Typeface.DEFAULT, editText.getTypeface());
    }

    @Test
    public void backHidesTheFontTabThenClosesTheEditor() throws Exception {
        start();
        openFontTab();
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.rootTabFont).getVisibility());
        assertFalse(view(R.id.btnFont).isSelected());
        assertFalse(activity.isFinishing());
        // Reopening after a back restores both the tab and the button's selection.
        view(R.id.btnFont).performClick();
        assertEquals(View.VISIBLE, view(R.id.rootTabFont).getVisibility());
        assertTrue(view(R.id.btnFont).isSelected());
        activity.onBackPressed();
        // The first back closes the tab; only the second finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheFontsLoadCancelsTheList() {
        final List<Runnable> held = new ArrayList<>();
        // Queues each AsyncTask's work instead of running it, so the fonts cannot load before the
        // activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                held.add(command);
            }
        });
        start();
        controller.pause().stop().destroy();
        for (Runnable command : held) {
            // The held work now runs after destroy; BackgroundTask passes !isCancelled() to
            // doInBackground, and a cancelled task never reaches onPostExecute.
            command.run();
        }
        // Drains anything the held work posted to the main thread.
        MainLooper.idle();
        // The list never attached, so cancelling on destroy stopped it.
        assertEquals(0, ((LinearLayout) view(R.id.containerListFont)).getChildCount());
    }
}
