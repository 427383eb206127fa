/*
 * Runs the delete-picture API call on a background thread and reports the outcome to the
 * activity's handler. The message's what is the hashCode of a status string: success when the
 * status is 1, failure with the server message as obj, or exception with the thrown exception as
 * obj. The progress indicator is hidden after each outcome.
 */
package uk.co.senab.photoview;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class DeleteImageTask implements Runnable {
    final ImagePagerActivity activity;
    private final String classId;
    private final String imageId;

    DeleteImageTask(ImagePagerActivity pagerActivity, String classIdValue, String id) {
        activity = pagerActivity;
        classId = classIdValue;
        imageId = id;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().deleteClassPic(classId, imageId);
            // Any status other than 1, including zero or a negative value, is reported as a
            // failure.
            if (response.getStatus() == 1) {
                // The message codes are String.hashCode values, so the handler has to compare
                // against hashes of the same strings.
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = response.getMsg();
                activity.handler.sendMessage(message);
            }
        } catch (Exception ex) {
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = ex;
            activity.handler.sendMessage(message);
        } finally {
            activity.hideProgress();
        }

    }
}
