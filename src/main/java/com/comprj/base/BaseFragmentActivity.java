/*
 * Gives every screen a main-looper handler and one reusable progress dialog. The handler turns
 * task result codes into hooks and toasts. Worker tasks send to handler, BaseHandler hands each
 * message to dispatch on the UI thread, and dispatch runs the matching hook before handleMessage.
 * showProgress opens the dialog directly. hideProgress and setProgressMessage post a ProgressTask
 * that ends in applyProgress.
 */
package com.comprj.base;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;

/**
 * Base of every screen: the handler that tasks report to, and one progress dialog.
 *
 * Tasks on worker threads send to {@link #handler}. "LOADING_SUCCESE".hashCode() reaches
 * onTaskSuccess, "LOADING_DISMISS".hashCode() onRequestFinished, and the text of a
 * "LOADING_FAIL" / "LOADING_EXCEPTION" message is shown as a toast. Every message, these
 * included, then reaches handleMessage.
 */
public class BaseFragmentActivity extends FragmentActivity {

    public Handler handler = new BaseHandler(this);

    private ProgressDialog progressDialog;
    private volatile int shownCount;

    final void dispatch(Message msg) {
        // The codes are String hash values, so a screen's own message codes must not equal any of
        // these four.
        if (msg.what == "LOADING_SUCCESE".hashCode()) {
            onTaskSuccess();
        } else if (msg.what == "LOADING_DISMISS".hashCode()) {
            onRequestFinished();
        } else if (msg.what == "LOADING_FAIL".hashCode() || msg.what == "LOADING_EXCEPTION".hashCode()) {
            // An exception sent as obj is toasted through its toString; a null or empty text falls
            // back to the fixed message.
            String text = msg.obj == null ? null : msg.obj.toString();
            ToastUtil.show(this, StringUtils.isEmpty(text) ? "操作失败,请稍后再试" : text);
        }
        handleMessage(msg);
    }

    protected void handleMessage(Message msg) {
    }

    protected void onTaskSuccess() {
    }

    protected void onRequestFinished() {
    }

    /**
     * Called when the user cancels a progress dialog shown as cancelable.
     */
    protected void onProgressCancel() {
    }

    /**
     * Shows the screen's progress dialog with the message, or updates it when it already shows.
     * max is the progress maximum; a cancelable dialog calls onProgressCancel when cancelled.
     */
    public void showProgress(String message, int max, boolean cancelable, boolean cancelOnTouchOutside) {
        // Must be called on the UI thread, because it creates and shows the dialog directly. The
        // dialog and its cancel listener are made once and then reused.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        }
        shownCount++;
        progressDialog.setMessage(message);
        progressDialog.setMax(max);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        progressDialog.show();
    }

    /**
     * Closes the progress dialog; safe from any thread and when none shows.
     */
    public void hideProgress() {
        runOnUiThread(new ProgressTask(this, shownCount, null));
    }

    /**
     * Sets the text of the progress dialog; safe from any thread.
     */
    public void setProgressMessage(String text) {
        runOnUiThread(new ProgressTask(this, shownCount, text));
    }

    final void applyProgress(int shownBefore, String text) {
        if (progressDialog == null) {
            return;
        }
        if (text != null) {
            progressDialog.setMessage(text);
        } else if (shownBefore == shownCount && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }
}
