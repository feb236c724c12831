package com.CustomLib.callback;

/**
 * The two halves of a BackgroundTask: doInBackground runs off the UI thread, onPostExecute on it.
 */
public interface BackgroundCallback {
    /**
     * shouldEnsure is true while the task is still wanted, that is not cancelled.
     */
    void doInBackground(boolean shouldEnsure);

    void onPostExecute(BackgroundTask task);
}
