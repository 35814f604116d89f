/*
 * Runs a listener-supplied filter over an in-memory model list off the main thread, then hands the
 * result back on the main thread. execute queues work on one static single-thread executor shared
 * by every SearchModelTask, so searches from all instances run one at a time in submission order.
 * The listener supplies both halves. Its doInBackground receives the data list and query on the
 * worker thread. Its onPostExecute receives the adapter and result after a post to the main-looper
 * Handler.
 */
package com.solriria.admin.task;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.network.model.base.ClientModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchModelTask<T extends ClientModel> {

    /**
     * Bound to the main looper, so onPostExecute runs on the UI thread whichever thread called
     * execute.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is one worker thread for the whole process; a slow search delays every later
     * search from any instance.
     */
    private final static ExecutorService executor = Executors.newSingleThreadExecutor();

    private final List<T> mData;
    private final BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private final OnSearchModelDoInBackgroundListener<T> mOnSearchModelDoInBackgroundListener;

    public SearchModelTask(List<T> data, BaseQuickAdapter<T, BaseViewHolder> adapter, OnSearchModelDoInBackgroundListener<T> listener) {
        this.mData = data;
        this.mAdapter = adapter;
        this.mOnSearchModelDoInBackgroundListener = listener;
    }

    public void execute(String... params) {
        executor.execute(() -> {
            final List<T> ts = doInBackground(params);
            handler.post(() -> onPostExecute(ts));
        });
    }

    private List<T> doInBackground(String... params) {
        // Only the first param is used as the query; with no params the query is the empty string,
        // and extra params are ignored.
        String query = "";
        if (params.length > 0) {
            query = params[0];
        }

        if (mOnSearchModelDoInBackgroundListener != null) {
            return mOnSearchModelDoInBackgroundListener.doInBackground(mData, query);
        }

        // Without a listener the result is null, and onPostExecute then skips the adapter
        // entirely.
        return null;
    }

    private void onPostExecute(List<T> data) {
        if (mOnSearchModelDoInBackgroundListener != null) {
            mOnSearchModelDoInBackgroundListener.onPostExecute(mAdapter, data);
        }
    }

    /**
     * Default callbacks: doInBackground returns null unless overridden, and the default
     * onPostExecute passes whatever list arrives, null included, to adapter.setNewData.
     */
    public static abstract class OnSearchModelDoInBackgroundListener<T extends ClientModel> {
        public List<T> doInBackground(List<T> data, String query) {
            return null;
        }

        public void onPostExecute(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> data) {
            adapter.setNewData(data);
        }
    }
}
