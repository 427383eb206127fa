/*
 * Loads one page of notices for EducationCirclesFragment on a worker thread, using
 * ApiService.getMyNotices with only a page number. It follows the same protocol as
 * EducationCirclesLoadTask. Page 1 replaces posts, later non-empty pages are appended and advance
 * pageIndex, and empty later pages trigger the no-more-data toast. LOADING_FINISH is always posted
 * last.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.List;

class EducationCirclesPageTask implements Runnable {
	private final int page;
	final EducationCirclesFragment fragment;

	EducationCirclesPageTask(EducationCirclesFragment f, int page) {
		this.fragment = f;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().getMyNotices(
					this.page + "");
			if (response.getStatus() == 1) {
				if (this.page == 1) {
					this.fragment.posts = ResponseParser
							.getInstance().parseMessages(response);

					this.fragment.handler
							.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				} else {
					List<Notice> posts = ResponseParser
							.getInstance().parseMessages(response);
					if (posts.size() == 0) {
						this.fragment.handler
								.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
					} else {
						this.fragment.pageIndex = this.fragment.pageIndex + 1;
						this.fragment.posts.addAll(posts);
						this.fragment.handler
								.sendEmptyMessage("LOADING_SUCCESE".hashCode());
					}
				}
			} else {
				Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				// A status other than 1 forwards the server's message text as msg.obj, for the
				// handler to show as a toast.
				msg.obj = response.getMsg();
				this.fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e.getMessage();
			this.fragment.handler.sendMessage(msg);
		} finally {
			this.fragment.handler
					.sendEmptyMessage("LOADING_FINISH".hashCode());
		}
	}
}
