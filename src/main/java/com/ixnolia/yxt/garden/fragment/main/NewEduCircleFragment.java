/*
 * Shows the education circle list. initViews builds the top bar, list, adapter and handler once,
 * then loadCircles shows a progress dialog and starts EduCircleLoadTask on a new thread. The
 * inflated view is cached, so later onCreateView calls reuse it without reloading.
 * cleanStaleMessages checks the stored push records from getAll(15) against the adapter's items
 * and deletes records with no matching item; refreshRemindState then sets the host's education
 * circle dot from the remaining count.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.comprj.base.BaseFragment;
import com.comprj.common.TopCtrlBar;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.adapter.EduCircleAdapter;
import com.ixnolia.yxt.garden.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.model.CircleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这是教育圈的fragment
 */
public class NewEduCircleFragment extends BaseFragment {

	TopCtrlBar topBar;
	ListView listView;
	EduCircleAdapter adapter;
	private View contentView;
	Handler handler;

	private final String successKey = "LOADING_SUCCESE";
	private final String failKey = "LOADING_FAIL";
	private final String exceptionKey = "LOADING_EXCEPTION";

	List<CircleItem> list = new ArrayList<CircleItem>();

	private void initViews(View view) {
		topBar = (TopCtrlBar) view.findViewById(R.id.topCtrlBar);
		topBar.setLeftImage(R.drawable.icon_left_menu);
		topBar.setTitle(getActivity().getString(R.string.education_circles));
		topBar.setLBarClickCallBack(new DrawerToggleListener(NewEduCircleFragment.this));
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new EduCircleAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EduCircleItemClickListener(NewEduCircleFragment.this));
		// The handler is created before loadCircles starts the worker thread.
		handler = new EduCircleHandler(this);
		// 加载数据
		loadCircles();
	}
	private void loadCircles() {
		((MainActivity) getActivity()).showProgress(getString(R.string.opt_going),
				20, false, false);
		new Thread(new EduCircleLoadTask(this)).start();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are inflated and loaded only on the first call; afterwards the same tree is
		// returned, with its items kept.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_new_edu_circle, null);

			initViews(contentView);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}


	/**
	 * 收到教育圈消息，清除一些序号不存在的消息
	 */
	public void cleanStaleMessages() {
		try {
			if (adapter != null) {
				adapter.notifyDataSetChanged();

				try {
					List<CircleItem> existedMessages = adapter.getItems();
					// With no items nothing is pruned, so an empty adapter never wipes the stored
					// records.
					if (existedMessages.size() > 0) {
						List<JPushMsg> historyMsgs = JPushMsgDao
								.getInstance()
								.getAll(15);
						if (historyMsgs.size() > 0) {
							Map<Object, String> msgIds = new HashMap<Object, String>();
							for (int i = 0; i < existedMessages.size(); i++) {
								msgIds.put(existedMessages.get(i).getId(),
										"");
							}
							for (int j = 0; j < historyMsgs.size(); j++) {
								// Map keys are the item ID objects, looked up by the string form
								// of each stored msgId, so an item ID must equal that string to
								// count as a match. Example: with item IDs "7" and "9" and records
								// 7, 8 and 9, only record 8 is deleted.
								if (!msgIds.containsKey(String.valueOf(historyMsgs
										.get(j).getMsgId()))) {
									JPushMsgDao
											.getInstance()
											.deleteEduCircleJPush(
													historyMsgs
															.get(j).getMsgId());
								}
							}
						}
					}
				} catch (Exception e) {
					// A pruning failure is only logged, so refreshRemindState still runs.
					e.printStackTrace();
				}
			}

			// 刷新侧滑菜单的提示状态
			refreshRemindState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 刷新侧滑菜单的提示状态
	 */
	final void refreshRemindState() {
		// If any record counted by getCount(15) is left, the dot's reminder is turned on; if none
		// is left, it is turned off.
		if (JPushMsgDao.getInstance().getCount(15) > 0)
			((MainActivity) getActivity()).eduCircleUnreadDot.setOnlyRemind(true);
		else
			((MainActivity) getActivity()).eduCircleUnreadDot
					.setOnlyRemind(false);
	}
	public void selectTab(int index) {
		topBar.selectTab(index);
	}

	@Override
	public void onResume() {
		try {
			((MainActivity) getActivity()).getMainMenuFragment().refreshRedDot();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
