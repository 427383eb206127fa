package com.ixnolia.yxt.garden.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.List;

class ActivitiesLoadTask implements Runnable {
	private final String category;
	private final String keyword;
	private final int page;
	final ActivitiesFragment fragment;

	ActivitiesLoadTask(ActivitiesFragment f, String a,
			String b, int index) {
		this.fragment = f;
		this.category = a;
		this.keyword = b;
		this.page = index;
	}

	@Override
	public void run() {
		try {
			ApiResponse response =   ApiService.getInstance().getDynamicMessages(this.category,
					this.keyword, this.page + "");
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
