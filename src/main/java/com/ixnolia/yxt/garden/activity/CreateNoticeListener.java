package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;

import com.comprj.base.ActionCallback;

class CreateNoticeListener implements ActionCallback{
    final NoticeListActivity activity;

    CreateNoticeListener(NoticeListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAction() {
        // Forwards the list's notice type and title as extras. The editor answers with result code
        // 512, which NoticeListActivity.onActivityResult checks.
        Intent intent = new Intent(activity, CreatNoticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("noticeType", activity.noticeType);
        bundle.putString("title", activity.title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 512);
    }
}
