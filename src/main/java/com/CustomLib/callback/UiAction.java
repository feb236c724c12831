package com.CustomLib.callback;

/**
 * Work to run on the main thread.
 */
public interface UiAction {
    void run();
}
