/*
 * Base class for screens that show one server list: a subclass supplies request and parse, and
 * load shows progress, then hands both to ListLoadTask on a new thread.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of one list from the server: load() asks for it on a worker thread, and the parsed
 * items are in {@link #items} when onTaskSuccess runs.
 */
public abstract class ListLoadActivity<T> extends BaseActivity {
    protected List<T> items = new ArrayList<T>();

    /**
     * Called on the worker thread, so it may block on the network; anything it throws is reported
     * as LOADING_EXCEPTION.
     */
    protected abstract ApiResponse request() throws Exception;

    protected abstract List<T> parse(ApiResponse response);

    protected void load() {
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new ListLoadTask<T>(this)).start();
    }
}
