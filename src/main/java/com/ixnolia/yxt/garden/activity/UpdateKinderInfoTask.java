package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

class UpdateKinderInfoTask implements Runnable {
    final ModifyKinderInfoActivity activity;

    private final String kinderName;

    private final String sex;

    private final String birthday;

    private final String teacherName;

    private final String phone;

    private final String address;

    private final String remark;

    UpdateKinderInfoTask(ModifyKinderInfoActivity activity, String kinderName, String sex, String birthday, String teacherName,
            String phone, String address, String remark) {
        this.activity = activity;
        this.kinderName = kinderName;
        this.sex = sex;
        this.birthday = birthday;
        this.teacherName = teacherName;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
    }

    /**
     * Runs on a worker thread. Exactly one of the success, fail or exception messages is sent,
     * each id being the hashCode of its string.
     */
    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().createNotice(kinderName, sex, birthday, teacherName, phone, address, remark);
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                // Carries the server's own text for the failure.
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            // The exception itself travels in obj, not its message.
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            // Runs on every path, after the result message has been queued.
            activity.hideProgress();
        }
    }
}
