/*
 * Edits one ARGB colour with four sliders whose progress values are the channels, read back by
 * getColor through Color.argb. Every slider reports to this dialog, so any progress change, from
 * the user or from setColor, repaints the preview swatch from all four sliders. The OK button
 * hands the composed colour to the registered OnColorChangedListener, if there is one, and then
 * dismisses the dialog.
 */
package com.ColorPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.PrilaTra.grid.picture.collage.R;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;

/**
 * Alpha, red, green and blue sliders with a swatch of the colour they make; OK reports it.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBarAlpha;
    private SeekBar seekBarRed;
    private SeekBar seekBarGreen;
    private SeekBar seekBarBlue;
    private View viewColorPreview;
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setContentView(R.layout.dialog_color_picker);
        viewColorPreview = findViewById(R.id.viewColorPreview);
        // All four sliders must be assigned before setColor runs, because its first setProgress
        // already fires onProgressChanged, which reads every slider.
        seekBarAlpha = initSlider(R.id.seekBarAlpha);
        seekBarRed = initSlider(R.id.seekBarRed);
        seekBarGreen = initSlider(R.id.seekBarGreen);
        seekBarBlue = initSlider(R.id.seekBarBlue);
        setColor(initialColor);
        // setProgress reports only a changed value, so a colour equal to the sliders' starting
        // progress would leave the swatch unpainted; this paints it once.
        viewColorPreview.setBackgroundColor(getColor());
        CommonUtils.getInstance().setClickListener(findViewById(R.id.btnColorPickerOk), new ViewTouchListener() {
            @Override
            public void onViewTouch(View v, MotionEvent event) {
                if (onColorChangedListener != null) {
                    onColorChangedListener.onColorChanged(getColor());
                }
                // The listener runs before dismissal; with none set, OK only closes the dialog.
                dismiss();
            }
        });
    }

    private SeekBar initSlider(int id) {
        SeekBar slider = findViewById(id);
        slider.setOnSeekBarChangeListener(this);
        return slider;
    }

    private int getColor() {
        return Color.argb(seekBarAlpha.getProgress(), seekBarRed.getProgress(),
                seekBarGreen.getProgress(), seekBarBlue.getProgress());
    }

    /**
     * Splits the colour into its four channels, e.g. 0x80FF0000 gives alpha 128, red 255, green 0
     * and blue 0.
     */
    public void setColor(int color) {
        seekBarAlpha.setProgress(Color.alpha(color));
        seekBarRed.setProgress(Color.red(color));
        seekBarGreen.setProgress(Color.green(color));
        seekBarBlue.setProgress(Color.blue(color));
    }

    public void setAlphaSliderVisible(boolean visible) {
        seekBarAlpha.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        viewColorPreview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
