/*
 * Fetches one page of dynamic messages on a worker thread and reports through the fragment's
 * handler. Page 1 replaces fragment.messages; a later page is appended and advances pageIndex only
 * when it holds items. Every run ends with LOADING_FINISH, posted after any success, failure or
 * exception message, so the handler clears the refresh state last.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.List;

class ActivitiesLoadTask implements Runnable {
	private final String babyId;
	private final String classId;
	private final int page;
	final ActivitiesFragment fragment;

	ActivitiesLoadTask(ActivitiesFragment f, String babyId,
			String classId, int page) {
		this.fragment = f;
		this.babyId = babyId;
		this.classId = classId;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			ApiResponse response =   ApiService.getInstance().getDynamicMessages(this.babyId,
					this.classId, this.page + "");
			if (response.getStatus() == 1) {
				if (this.page == 1) {
					this.fragment.messages = ResponseParser
							.getInstance().parseMessages(response);

					this.fragment.handler
							.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				} else {
					List<Notice> messages = ResponseParser
							.getInstance().parseMessages(response);
					if (messages.size() == 0) {
						this.fragment.handler
								.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
					} else {
						// Example: with pageIndex 1, a pull-up asks for page 2; if three items
						// arrive, pageIndex becomes 2 and the next pull-up asks for page 3. An
						// empty page leaves pageIndex unchanged.
						this.fragment.pageIndex = this.fragment.pageIndex + 1;
						this.fragment.messages.addAll(messages);
						this.fragment.handler
								.sendEmptyMessage("LOADING_SUCCESE".hashCode());
					}
				}
			} else {
				Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = response.getMsg();
				this.fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e.getMessage();
			this.fragment.handler.sendMessage(msg);
		} finally {
			this.fragment.handler.sendEmptyMessage("LOADING_FINISH".hashCode());
		}
	}
}
