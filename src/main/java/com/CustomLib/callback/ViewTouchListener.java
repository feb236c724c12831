package com.CustomLib.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives a click (event is null) or the end of a touch (event is the ACTION_UP).
 */
public interface ViewTouchListener {
    void onViewTouch(View v, MotionEvent event);
}
