package com.CustomLib.callback;

import android.os.AsyncTask;

/**
 * Runs a BackgroundCallback as an AsyncTask. A cancelled task never reaches onPostExecute.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private final BackgroundCallback callback;

    public BackgroundTask(BackgroundCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.doInBackground(!isCancelled());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onPostExecute(this);
    }
}
