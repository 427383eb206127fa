/*
 * Robolectric tests of BaseActivity's result handler and progress dialog, seen through
 * ModifyPwdActivity and a small subclass. report stands in for a background task: from a new
 * thread it posts a Message whose what is the hash of a result name, then hides the progress. Each
 * outcome is observed through its toast, the dialog state or finishing. The last test covers the
 * order problem this creates, where the success hook opens a new progress before the worker's
 * close takes effect.
 */
package com.ixnolia.yxt.garden.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.activity.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The base screen as ModifyPwdActivity uses it: progress dialog, task results. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Reports like a task: the result to the handler, then the dialog closed, from a worker. */
    private static Thread report(BaseActivity activity, String what, Object obj) {
        Thread task = new Thread(() -> {
            Message msg = new Message();
            // The test relies on the handler recognizing what as the string's hashCode, for
            // example "LOADING_FAIL".hashCode().
            msg.what = what.hashCode();
            msg.obj = obj;
            activity.handler.sendMessage(msg);
            // Called from the worker after the send, so the close may land before or after the
            // handler runs the message.
            activity.hideProgress();
        });
        task.start();
        // Returned so a caller can join and be sure hideProgress has already been called.
        return task;
    }

    private static void reportAndAwaitToast(ModifyPwdActivity activity, String what, Object obj, String toast) {
        // A dialog is shown first so the wait below can observe it closing.
        activity.showProgress("正在处理...", 20, false, false);
        report(activity, what, obj);
        // Both conditions are required, since the toast and the close arrive by separate paths.
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskResultsReachTheScreensHooks() {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        // An exception result is shown as its toString, class name and message.
        reportAndAwaitToast(activity, "LOADING_EXCEPTION", new IOException("timeout"), "java.io.IOException: timeout");
        // A failure result shows a fixed message and leaves the screen open.
        reportAndAwaitToast(activity, "LOADING_FAIL", "", "操作失败,请稍后再试");
        assertFalse(activity.isFinishing());

        report(activity, "LOADING_SUCCESE", null);
        // A success result finishes ModifyPwdActivity.
        Await.until(activity::isFinishing);
    }

    /** Like LoginActivity: its success hook starts the next request behind a new progress. */
    public static class NextStepActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }

        @Override
        protected void onTaskSuccess() {
            // Opens a new progress from inside the success handling, on the main thread.
            showProgress("正在校验...", 20, false, false);
        }
    }

    @Test
    public void lateCloseFromTheFinishedTaskKeepsTheNextProgress() throws InterruptedException {
        NextStepActivity activity = Robolectric.buildActivity(NextStepActivity.class).setup().get();
        activity.showProgress("正在处理...", 20, false, false);
        // join guarantees the worker's hideProgress has already run before the queued success
        // message is processed.
        report(activity, "LOADING_SUCCESE", null).join();
        // Idling processes the success message, and with it the hook that opens the new dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the hook opened, and the finished task's earlier close must
        // not have dismissed it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
