/*
 * Drives the colour tab of the photo editor: it binds its views from the activity, fills a colour
 * strip through a ColorListAdapter and opens a ColorPickerDialog when the choose button is
 * touched. Both colour sources, a strip pick through onColorSelected and a dialog change, store
 * the colour in selectedColor and forward it to the activity's applyColor, so the picker reopens
 * at the last colour used. Hiding the tab notifies the TabCallback listener, and releaseAdapter
 * passes clean-up on to the adapter.
 */
package com.PrilaTra.gridpicturecollage.AllTab;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.grid.picture.collage.R;
import com.PrilaTra.gridpicturecollage.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.gridpicturecollage.Adapter.ColorListAdapter;
import com.PrilaTra.gridpicturecollage.listener.TabCallback;
import com.ColorPicker.ColorPickerDialog;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.ResourceUtils;

public class TabColorPhotoEditor implements ColorListAdapter.ColorSelectListener, ViewTouchListener {

    @BindView(R.id.rootTabColor)
    LinearLayout rootTabColor;
    @BindView(R.id.containerListColor)
    LinearLayout containerListColor;
    @BindView(R.id.btnChooseColorTextEditor)
    ImageView btnChooseColorTextEditor;
    private ColorListAdapter colorAdapter;
    private PhotoEditorActivity activity;
    private ColorPickerDialog colorPickerDialog;
    private TabCallback colorTabListener;
    /**
     * As an Android colour int, -1 (0xFFFFFFFF) is opaque white, so that is the colour the picker
     * opens with when nothing has been chosen yet.
     */
    private int selectedColor = -1;

    public TabColorPhotoEditor(PhotoEditorActivity activity) {
        this.activity = activity;
        // Binding has to happen before the next lines, which use rootTabColor and
        // btnChooseColorTextEditor; the views are looked up in the activity's layout.
        ButterKnife.bind(this, activity);
        int bgTabColor = ResourceUtils.getColor(activity, R.color.colorBackgroundTab);
        rootTabColor.setBackgroundColor(bgTabColor);
        // Touches on the choose button arrive in onViewTouch below, which opens the picker.
        CommonUtils.getInstance().setClickListener(btnChooseColorTextEditor, this);
        colorAdapter = new ColorListAdapter(activity, containerListColor);
        colorAdapter.setColorSelectListener(this);
    }

    public void setTabVisibility(int vis) {
        // The method acts only on a real change, so onTabHidden fires once per move to GONE and
        // not on repeated GONE calls; INVISIBLE never notifies.
        if (rootTabColor.getVisibility() != vis) {
            rootTabColor.setVisibility(vis);
            if (colorTabListener != null && vis == View.GONE) {
                colorTabListener.onTabHidden();
            }
        }
    }

    public TabCallback getListener() {
        return colorTabListener;
    }

    public void setListener(TabCallback listener) {
        this.colorTabListener = listener;
    }

    /**
     * The dialog is built once; later calls reopen it set to the given colour.
     */
    public void showColorPicker(Context context, int selectedColor) {
        // On the first build the given colour is stored, and the dialog's listener then keeps the
        // field in step with every change made in the dialog.
        if (colorPickerDialog == null) {
            this.selectedColor = selectedColor;
            colorPickerDialog = new ColorPickerDialog(context, this.selectedColor);
            colorPickerDialog.setAlphaSliderVisible(true);
            colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    // The outer-class qualifier is needed because inside showColorPicker a bare
                    // selectedColor would mean the method parameter and not the field.
                    TabColorPhotoEditor.this.selectedColor = color;
                    activity.applyColor(color);
                }
            });
        } else {
            colorPickerDialog.setColor(selectedColor);
        }
        colorPickerDialog.show();
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        // Every touch on the registered button reopens the picker at the last stored colour.
        showColorPicker(activity, selectedColor);
    }

    @Override
    public void onColorSelected(int selectedColor) {
        this.selectedColor = selectedColor;
        activity.applyColor(selectedColor);
    }

    /**
     * Returns true when it hid a visible tab and so handled the request, and false when the tab
     * was already not visible.
     */
    public boolean collapseIfShown() {
        if (rootTabColor.getVisibility() == View.VISIBLE) {
            setTabVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Leaves release work to the adapter, and the tab keeps its reference.
     */
    public void releaseAdapter() {
        if (colorAdapter != null) {
            colorAdapter.release();
        }
    }
}
