package com.CustomLib.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.CustomLib.callback.BackgroundCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.TaskCreatedCallback;
import com.CustomLib.callback.UiAction;
import com.CustomLib.callback.ViewTouchListener;

/**
 * Shared helpers for tasks, the main thread, view listeners and bitmaps.
 */
public class CommonUtils {
    private static final CommonUtils INSTANCE = new CommonUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CommonUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the task to onTaskCreated before it starts.
     */
    public void executeTask(BackgroundCallback callback, TaskCreatedCallback createdCallback) {
        BackgroundTask task = new BackgroundTask(callback);
        createdCallback.onTaskCreated(task);
        task.execute();
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public void runOnUiThread(final UiAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    action.run();
                }
            });
        }
    }

    public void setClickListener(View view, final ViewTouchListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTouch(v, null);
            }
        });
    }

    /**
     * Reports a touch when it ends (ACTION_UP); the whole gesture is consumed.
     */
    public void setTouchListener(View view, final ViewTouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onViewTouch(v, event);
                }
                return true;
            }
        });
    }

    /**
     * Height comes first, as the callers pass it.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
