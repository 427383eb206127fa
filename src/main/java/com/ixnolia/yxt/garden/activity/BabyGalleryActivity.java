/*
 * Shows class album entries in a pull-to-refresh list that can load from both ends. Each load runs
 * on a new thread through LoadGalleryTask. On a success message, handleMessage gives the adapter a
 * copy of galleryItems. On failure it toasts the message text, and when there is no more data it
 * toasts that instead. Message codes are hashCodes of fixed strings. The first load is a refresh
 * message posted 300 ms after onCreate, and the same message is posted again when a child screen
 * returns the image-deleted code.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.comprj.base.BaseActivity;
import com.comprj.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.BabyGalleryAdapter;
import com.ixnolia.yxt.garden.model.Album;

import java.util.ArrayList;
import java.util.List;

public class BabyGalleryActivity extends BaseActivity {
	PullToRefreshListView galleryListView;
	BabyGalleryAdapter galleryAdapter;

	/**
	 * These fields hold the same strings whose hashCodes handleMessage compares against.
	 */
	private final String refreshMsg = "CMD_REFRESH_LISTVIEW";
	private final String noMoreMsg = "MSG_HAVE_NO_MORE_NOTICE";
	/**
	 * onRequestFinished clears both flags after each request. A finished refresh also puts
	 * currentPage back to firstPage, which is 1.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	private final int firstPage = 1;
	int currentPage = 1;

	List<Album> galleryItems = new ArrayList<Album>();

	void loadGallery(String classId, String babyId, String pageSize, int page) {
		new Thread(new LoadGalleryTask(this, classId, babyId, pageSize, page)).start();
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			// A copy is passed, so later changes to galleryItems reach the adapter only with the
			// next success message.
			galleryAdapter.setDays(new ArrayList<Album>(galleryItems));
			galleryAdapter.notifyDataSetChanged();
		} else if ((msg.what == "LOADING_FAIL".hashCode()) || (msg.what == "LOADING_EXCEPTION".hashCode())) {
			// An exception without a message sends a null obj, shown as "null".
			ToastUtil.show(this, String.valueOf(msg.obj));
		} else if (msg.what == refreshMsg.hashCode()) {
			galleryListView.setRefreshing();
			// The pull-to-refresh library only shows the header here; the pull's load is started too.
			new GalleryRefreshListener(this).onPullDownToRefresh(galleryListView);
		} else if (msg.what == noMoreMsg.hashCode()) {
			ToastUtil.show(this, "没有更多数据");
		}
	}

	@Override
	protected void onRequestFinished() {
		if (galleryListView.isRefreshing()) {
			galleryListView.onRefreshComplete();
		}
		if (isRefreshing) {
			isRefreshing = false;
			currentPage = firstPage;
		}
		isLoadingMore = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_gallery);
		setTitleText("班级相册");

		galleryListView = (PullToRefreshListView) findViewById(R.id.pullFresh_listView);
		galleryAdapter = new BabyGalleryAdapter(this, true);
		galleryListView.setAdapter(galleryAdapter);

		// Mode BOTH lets the same listener handle pull-down refresh and pull-up loading.
		galleryListView.setMode(PullToRefreshBase.Mode.BOTH);
		galleryListView.setOnRefreshListener(new GalleryRefreshListener(this));

		// Posting through the handler with a 300 ms delay runs the first refresh after onCreate
		// has returned.
		handler.sendEmptyMessageDelayed(refreshMsg.hashCode(), 300);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The pager answers so when its deletion left it empty: the list reloads without it.
		if (resultCode == "IMAGE_DELETE_SUCCESS".hashCode()) {
			handler.sendEmptyMessageDelayed(refreshMsg.hashCode(), 300);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
