package com.CustomLib.callback;

/**
 * Hands over a task before it starts, so the caller can cancel it later.
 */
public interface TaskCreatedCallback {
    void onTaskCreated(BackgroundTask task);
}
