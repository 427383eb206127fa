/*
 * Fetches one page of notices off the UI thread, stores it on the notice list activity and tells
 * that activity through handler messages. Type "12" is parsed into articles kept in msgList, and
 * every other type into notices kept in noticeList. Page 1 replaces the stored list; a later page
 * is appended and advances currentPage, and an empty later page signals that no more notices
 * exist. Whatever the outcome, a dismiss message follows and the progress indicator is hidden.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Article;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;

import java.util.List;

/**
 * Class to hold runnable used to load current notice list.
 */
class LoadNoticeListTask implements Runnable {
    final NoticeListActivity activity;

    private final String classId;

    private final String kinderId;

    private final String noticeType;

    private final int page;

    LoadNoticeListTask(NoticeListActivity activity, String classId, String kinderId, String noticeType, int page) {
        this.activity = activity;
        this.classId = classId;
        this.kinderId = kinderId;
        this.noticeType = noticeType;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().listNotices(classId, kinderId, noticeType, this.page + "");
            if (response.getStatus() == 1) {
                // Type "12" uses the article parser and msgList; every other type shares the
                // notice parser and noticeList.
                if (noticeType.equals("12")) {
                    // Page 1 replaces the list outright, which is how a pull-down refresh drops
                    // pages loaded earlier.
                    if (this.page == 1) {
                        activity.msgList = ResponseParser.getInstance().parseArticles(response);
                        activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                    } else {
                        List<Article> messages = ResponseParser.getInstance().parseArticles(response);
                        // An empty later page leaves both currentPage and the list unchanged, so
                        // the next pull-up asks for the same page again.
                        if (messages.size() == 0) {
                            // no more message
                            activity.handler.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
                        } else {
                            // currentPage advances only when a later page brought items. For
                            // example, with currentPage 2 a pull-up requests page 3, and a
                            // non-empty result here moves currentPage to 3.
                            activity.currentPage++;

                            activity.msgList.addAll(messages);
                            activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                        }
                    }
                } else {
                    if (this.page == 1) {
                        activity.noticeList = ResponseParser.getInstance().parseMessages(response);
                        activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                    } else {
                        List<Notice> messages = ResponseParser.getInstance().parseMessages(response);
                        if (messages.size() == 0) {
                            activity.handler.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
                        } else {
                            activity.currentPage++;

                            activity.noticeList.addAll(messages);
                            activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                        }
                    }
                }
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Here the payload is the exception's message string, while the other tasks send the
            // exception object itself.
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e.getMessage();
            activity.handler.sendMessage(msg);
        } finally {
            // The finally block runs last, so this dismiss message is queued after the success,
            // fail or exception message on every path.
            activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
            activity.hideProgress();
        }
    }
}
