/*
 * Shows a paged pull-to-refresh list of notices of one noticeType. Type "11" uses
 * HomeworkNoticeAdapter, "12" uses EduCircleMsgAdapter fed from msgList, and any other type uses
 * NoticeAdapter fed from noticeList. LoadNoticeListTask loads pages on background threads, and
 * results come back as handler messages keyed by the hashCode of command strings.
 * onRequestFinished resets the refresh flags. On destroy, the loaded notices are saved as read and
 * the read-status receiver registered in onCreate is unregistered.
 */
package com.ixnolia.yxt.garden.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;

import com.comprj.util.DialogUtil;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.EduCircleMsgAdapter;
import com.ixnolia.yxt.garden.adapter.HomeworkNoticeAdapter;
import com.ixnolia.yxt.garden.adapter.NoticeAdapter;
import com.ixnolia.yxt.garden.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.garden.model.Article;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 通知列表
 *
 */
public class NoticeListActivity extends BaseActivity {
	PullToRefreshListView listView;
	BaseAdapter adapter;
	String noticeType = "1";
	String title = "";
	private final String refreshCmd = "CMD_REFRESH_LISTVIEW";
	private final String noMoreNoticeCmd = "MSG_HAVE_NO_MORE_NOTICE";
	private final String deleteNoticeCmd = "CMD_DELETE_NOTICE";
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	private final int firstPage = 1;
	/**
	 * Reset to firstPage after each completed pull-down refresh.
	 */
	int currentPage = 1;
	List<Notice> noticeList = new ArrayList<Notice>();
	List<Article> msgList = new ArrayList<Article>();
	
	/**
	 * Unlike deleteNotice, no progress dialog is shown; the pull-to-refresh header shows progress
	 * instead.
	 */
	void loadNotices(String classId, String kinderId, String noticeType,
			int pageNumber) {
		new Thread(new LoadNoticeListTask(this, classId, kinderId, noticeType, pageNumber)).start();
	}
	
	final void deleteNotice(int position, String noticeId) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new NoticeListDeleteTask(this, noticeId, position)).start();
	}
	
	/**
	 * The dialog cannot be dismissed by back or an outside tap, so the user must choose cancel or
	 * continue. DeleteNoticeDialogListener receives the row position and id.
	 */
	public void confirmDelete(final int position, final String noticeId) {
		AlertDialog dialog = DialogUtil.createDialog(this, "系统提醒", "删除通知将连同关联动态一起删除,是否继续?",new DeleteNoticeDialogListener(this, position, noticeId) , "取消", "继续删除");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// The cast must match the adapter chosen in onCreate for the same noticeType; type "12"
		// reads msgList and the others read noticeList.
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			if(noticeType.equals("12"))
				((EduCircleMsgAdapter) adapter).setItems(msgList);
			else if(noticeType.equals("11")) 
				((HomeworkNoticeAdapter) adapter).setItems(noticeList);
			else 
				((NoticeAdapter)adapter).setNotices(noticeList);
			adapter.notifyDataSetChanged();
		} else if (msg.what == "LOADING_FAIL".hashCode() || 
				msg.what == "LOADING_EXCEPTION".hashCode()) {
			ToastUtil.show(this, String.valueOf(msg.obj));
		} else if (msg.what == refreshCmd.hashCode()) {
			// Reached 300 ms after onCreate and after a child returns 0x200.
			listView.setRefreshing();
			// The pull-to-refresh library only shows the header here; the pull's load is started too.
			new NoticeListRefreshListener(this).onPullDownToRefresh(listView);
		} else if (msg.what == noMoreNoticeCmd.hashCode()) {
			ToastUtil.show(this, "没有更多数据");
		} else if (msg.what == deleteNoticeCmd.hashCode()) {
			ToastUtil.show(this, "删除成功");
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onRequestFinished() {
		// Closes the header only if a refresh is showing; a page load clears only isLoadingMore.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
		if (isRefreshing) {
			isRefreshing = false;
			currentPage = firstPage;
		}
		isLoadingMore = false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child activity returning 0x200 triggers a full refresh through the delayed refresh
		// message.
		if(resultCode == 0x200) {
			handler.sendEmptyMessageDelayed(refreshCmd.hashCode(), 300);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	BroadcastReceiver refreshReceiver = new NoticeReadStatusReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		
		// Registered before the extras are read, so it is registered even when no noticeType extra
		// is given, matching the unconditional unregister in onDestroy.
		this.registerReceiver(refreshReceiver, new IntentFilter("REFRESH_NOTICE_READ_STATUS"));
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey("noticeType")) {
			noticeType = bundle.getString("noticeType");
			// Type "12" gets no edit button.
			if(!noticeType.equals("12")) {
				setRightText("编辑");
				setRightListener(new CreateNoticeListener(this));
			}
			
			if (bundle != null && bundle.containsKey("title")) {
				title = bundle.getString("title");
				this.setTitle(title);
			}
			
			// The list, its adapter and the first load are set up only when a noticeType extra is
			// present.
			listView = (PullToRefreshListView) this.findViewById(R.id.listView);
			if(noticeType.equals("11")) {
				adapter = new HomeworkNoticeAdapter(this);
			}
			else if(noticeType.equals("12")){
				adapter = new EduCircleMsgAdapter(this , "系统通知");
			} else {
				adapter = new NoticeAdapter(this);
			}
			listView.setAdapter(adapter);
			// BOTH enables pull-down refresh and pull-up loading of the next page.
			listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			listView.setOnRefreshListener(new NoticeListRefreshListener(this));
			handler.sendEmptyMessageDelayed(refreshCmd.hashCode(), 300);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// 保存已读数据
		int type = 0;
		// Saves a read record for each loaded notice, except for type "12". A parse error stops
		// the loop at that notice. type keeps the last parsed value (0 if nothing was parsed), and
		// that value is passed to JPushMsgDao.deleteAll.
		try {
			if(!noticeType.equals("12")) {
				for(int i=0; i<noticeList.size(); i++ ) {
					long id = Long.parseLong(noticeList.get(i).getNoticeId());
					type = Integer.parseInt(noticeList.get(i).getType());
					long ts = Long.parseLong(noticeList.get(i).getTimestamp());
					ReadedMsgDao.getInstance().save(new ReadedMsg(id, type, ts));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 删除相应的未读数据
		JPushMsgDao.getInstance().deleteAll(type);
		this.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
