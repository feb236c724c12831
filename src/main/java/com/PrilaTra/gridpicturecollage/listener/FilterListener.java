package com.PrilaTra.gridpicturecollage.listener;

import android.graphics.Bitmap;

public interface FilterListener {
    /**
     * Shows filter number index (1-based) and returns its bitmap, or null when it can't be read.
     */
    Bitmap onFilterSelected(int index);
}
