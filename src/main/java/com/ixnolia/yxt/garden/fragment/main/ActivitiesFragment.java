/*
 * Builds the class feed screen and wires each control to a small helper class that keeps a
 * reference to this fragment, which is why the state fields are package-private. Pages load on a
 * background thread in ActivitiesLoadTask, and results come back through ActivitiesHandler, which
 * updates messages, the adapter and the loading flags. refreshClass is the entry point: it picks
 * the current class from the session, shows its title, member count and new-member dot, then
 * starts a first-page load.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comprj.base.BaseFragment;
import com.comprj.common.TopCtrlBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.ActivitiesAdapter;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.model.ClassInfo;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态: the feed of the current class, its members, creating a class and the quick publish menu.
 */
public class ActivitiesFragment extends BaseFragment {

	TopCtrlBar topBar;
	PullToRefreshListView listView;
	/**
	 * Its item list is replaced with messages whenever that list changes.
	 */
	ActivitiesAdapter adapter;
	/**
	 * The feed as loaded so far, pages in order; removeMessage indexes into it.
	 */
	List<Notice> messages = new ArrayList<Notice>();
	/**
	 * An ActivitiesHandler; background loads post their results here.
	 */
	Handler handler;
	// 下拉刷新中 / 上拉加载中
	boolean loading = false;
	boolean loadingMore = false;
	/**
	 * Page numbers start at 1.
	 */
	int pageIndex = 1;
	View newIcon;
	private TextView memberCountText;
	private View noClassLayout;
	private ActivitiesRefreshListener refreshListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_activities, container, false);
		topBar = (TopCtrlBar) view.findViewById(R.id.topCtrlBar);
		topBar.setLeftImage(R.drawable.icon_left_menu);
		// Each callback keeps this fragment so it can reach its fields.
		topBar.setLBarClickCallBack(new ActivitiesMenuCallback(this));
		topBar.setRightText("详情");
		topBar.setRBarClickCallBack(new ActivitiesClassDetailCallback(this));
		newIcon = view.findViewById(R.id.iv_new);
		memberCountText = (TextView) view.findViewById(R.id.tv_member_count);
		noClassLayout = view.findViewById(R.id.layout_no_class);
		view.findViewById(R.id.layout_member).setOnClickListener(new MemberClickListener(this));
		view.findViewById(R.id.btn_create_class).setOnClickListener(new CreateClassClickListener(this));
		view.findViewById(R.id.btn_quick_menu).setOnClickListener(new QuickMenuClickListener(this));
		view.findViewById(R.id.btn_contacts).setOnClickListener(new ShowDialogClickListener(this));
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// BOTH allows a pull down to reload and a pull up to load the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListener = new ActivitiesRefreshListener(this);
		listView.setOnRefreshListener(refreshListener);
		adapter = new ActivitiesAdapter(getActivity());
		listView.setAdapter(adapter);
		// Must exist before refreshClass, which sends a message to it.
		handler = new ActivitiesHandler(this);
		refreshClass();
		return view;
	}

	final void loadMessages(String babyId, String classId, int page) {
		// The network load runs off the UI thread; the task reports back through handler.
		new Thread(new ActivitiesLoadTask(this, babyId, classId, page)).start();
	}

	/**
	 * Shows the current class (title, members, feed), or the prompt to create one.
	 */
	public void refreshClass() {
		// An empty list switches to the create-class prompt and skips loading.
		List<ClassInfo> classes = App.session.getClassList();
		noClassLayout.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setVisibility(classes.isEmpty() ? View.GONE : View.VISIBLE);
		if (classes.isEmpty()) {
			setClassTitle("动态");
			setMemberCount(0);
			return;
		}
		// AppState.currentClassIndex must be a valid index into the session's class list.
		ClassInfo info = classes.get(AppState.currentClassIndex);
		setClassTitle(info.getClassName());
		// An empty total counts as 0; any other value must be digits, or parseInt throws.
		setMemberCount("".equals(info.getTotal()) ? 0 : Integer.parseInt(info.getTotal()));
		// Example: 0 unread of type 7 and 2 of type 8 show the dot.
		newIcon.setVisibility(JPushMsgDao.getInstance().getCount(7) + JPushMsgDao.getInstance().getCount(8) > 0 ? View.VISIBLE : View.GONE);
		// The message code is the string's hash, which the handler must match.
		handler.sendEmptyMessage("CMD_REFRESH_LISTVIEW".hashCode());
		// Called directly, it reloads page 1 just as a pull down would.
		refreshListener.onPullDownToRefresh(listView);
	}

	public void setMemberCount(int count) {
		// Example: 25 shows as "25人".
		memberCountText.setText(count + "人");
	}

	public void setClassTitle(String className) {
		topBar.setTitle(className);
	}

	/**
	 * Drops a deleted post from the feed.
	 */
	public void removeMessage(int position) {
		// position must be an index into messages; the adapter gets the changed list back.
		messages.remove(position);
		adapter.setItems(messages);
		adapter.notifyDataSetChanged();
	}
}
