/*
 * Builds every swatch at construction, one fixed-size View per entry of R.array.list_color, in
 * array order. Each swatch's click reads colorSelectListener when it fires, so clicks before a
 * listener is set, or after release, do nothing.
 */
package com.PrilaTra.gridpicturecollage.Adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.PrilaTra.grid.picture.collage.R;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;

/**
 * Fills a container with one square swatch per colour of R.array.list_color.
 */
public class ColorListAdapter {
    private static final int SWATCH_SIZE_DP = 40;
    private LinearLayout container;
    private ColorSelectListener colorSelectListener;

    public ColorListAdapter(Context context, LinearLayout container) {
        this.container = container;
        // Converts 40 dp to pixels and truncates, e.g. density 2.625 gives 105 px and density 1.5
        // gives 60 px.
        int size = (int) (SWATCH_SIZE_DP * context.getResources().getDisplayMetrics().density);
        for (final int color : context.getResources().getIntArray(R.array.list_color)) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            CommonUtils.getInstance().setClickListener(swatch, new ViewTouchListener() {
                @Override
                public void onViewTouch(View v, MotionEvent event) {
                    if (colorSelectListener != null) {
                        colorSelectListener.onColorSelected(color);
                    }
                }
            });
            container.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        colorSelectListener = listener;
    }

    /**
     * Leaves the container empty and drops the listener; nothing in the adapter refills the
     * container.
     */
    public void release() {
        container.removeAllViews();
        colorSelectListener = null;
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
