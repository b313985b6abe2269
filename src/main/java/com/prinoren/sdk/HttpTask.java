/*
 * Adapts AsyncTask to a TaskCallback, so callers supply behaviour without subclassing. Start,
 * prepare and background work run in order, and the result is delivered on the main thread.
 * setCallback must be called before execute, because every hook dereferences the callback.
 */
package com.prinoren.sdk;

import android.os.AsyncTask;

/**
 * 网络任务: doInBackground在子线程, onPostExecute在主线程
 */

public class HttpTask extends AsyncTask<Object, Object, Object> {
    private static int nextId = 0;
    /**
     * Ids count up from 1 per task created: the first task gets 1 and the second gets 2.
     */
    private final int taskId = ++nextId;
    private TaskCallback callback;

    public interface TaskCallback {
        void onTaskStart(int taskId);

        void onTaskPrepare(int taskId, Object data);

        void onTaskProgress(int taskId, Object... values);

        Object doInBackground(int taskId, Object data);

        void onPostExecute(int taskId, Object result);
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onTaskStart(taskId);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Only the first execute argument is forwarded, and with none, data is null. onTaskPrepare
        // runs here on the worker thread, just before the real work.
        Object data = params.length > 0 ? params[0] : null;
        callback.onTaskPrepare(taskId, data);
        return callback.doInBackground(taskId, data);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        callback.onTaskProgress(taskId, values);
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.onPostExecute(taskId, result);
    }
}
