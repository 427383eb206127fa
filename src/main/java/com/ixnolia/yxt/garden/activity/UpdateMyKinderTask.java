/*
 * Saves a new kindergarten name and code on a worker thread. On status 1 it copies both into the
 * session and signals success; otherwise it forwards the server text or the exception to the
 * kindergarten screen's handler. The progress indicator is hidden on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

class UpdateMyKinderTask implements Runnable {
    final MyKinderActivity activity;

    private final String kinderName;

    private final String kinderCode;

    UpdateMyKinderTask(MyKinderActivity activity, String kinderName, String kinderCode) {
        this.activity = activity;
        this.kinderName = kinderName;
        this.kinderCode = kinderCode;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().modifyKindergartenInfo(kinderName, kinderCode);
            if (response.getStatus() == 1) {
                // Keeping the session current matters for the edit toggle's no-change comparison:
                // after a save, submitting the same values again skips the request.
                App.session.setKinderName(kinderName);
                App.session.setKinderCode(kinderCode);
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
