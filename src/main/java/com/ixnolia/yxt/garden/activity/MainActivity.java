/*
 * Home screen: a TabHost with four tabs, each filled by a fragment, sits inside a SlidingMenu
 * whose menu frame holds MainMenuFragment. onCreate builds tabs and fragments, registers one
 * receiver for the refresh actions, sets the push alias and starts an upgrade check; onDestroy
 * unregisters the receiver. Unread dots are recounted from JPushMsgDao on resume and on request.
 * Background work reports through the handler: handleMessage shows the upgrade dialog or removes a
 * deleted notice. onTaskSuccess clamps the current class index to the class list and rebuilds the
 * class views.
 */
package com.ixnolia.yxt.garden.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sidemenu.SlidingMenu;
import com.comprj.base.BaseFragmentActivity;
import com.comprj.util.DialogUtil;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.OnClassClickListener;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.fragment.main.ActivitiesFragment;
import com.ixnolia.yxt.garden.fragment.main.MainMenuFragment;
import com.ixnolia.yxt.garden.fragment.main.MessageFragment;
import com.ixnolia.yxt.garden.fragment.main.NewEduCircleFragment;
import com.ixnolia.yxt.garden.fragment.main.ResourcesFragment;
import com.ixnolia.yxt.garden.view.ContactsCallback;
import com.ixnolia.yxt.garden.view.UnReadMsgCountTextView;

/**
 * 首页: the tabs 动态, 消息, 班级 and 教育圈 under a side menu.
 */
public class MainActivity extends BaseFragmentActivity implements OnClassClickListener, ContactsCallback {

	View activitiesIcon, messageIcon, classIcon, eduCircleIcon;
	TextView activitiesTitle, messageTitle, classTitle, eduCircleTitle;
	public UnReadMsgCountTextView activitiesUnreadDot;
	public UnReadMsgCountTextView messageUnreadDot;
	public UnReadMsgCountTextView eduCircleUnreadDot;
	TabHost tabHost;
	private SlidingMenu slidingMenu;
	/**
	 * Each fragment is created once with the activity; the same instances are added in onCreate
	 * and later detached, reattached or called directly.
	 */
	private final MainMenuFragment menuFragment = new MainMenuFragment();
	private final ActivitiesFragment activitiesFragment = new ActivitiesFragment();
	private final MessageFragment messageFragment = new MessageFragment();
	private final ResourcesFragment resourcesFragment = new ResourcesFragment();
	/**
	 * A single receiver instance, so the unregisterReceiver in onDestroy matches the
	 * registerReceiver in onCreate.
	 */
	private final BroadcastReceiver receiver = new MainActivityBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 侧滑菜单盖在首页内容之上
		slidingMenu = new SlidingMenu(this);
		// The inflated main layout is the sliding content; the menu frame gets id layout_menu so
		// that the later transaction can place menuFragment into it.
		slidingMenu.addView(getLayoutInflater().inflate(R.layout.activity_main, null));
		FrameLayout menuFrame = new FrameLayout(this);
		menuFrame.setId(R.id.layout_menu);
		slidingMenu.setMenu(menuFrame);
		setContentView(slidingMenu);
		// The lookup works only after setContentView, and a TabHost found by id needs setup()
		// before addTab.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		// Every indicator uses the same child ids, so icon, title and dot are looked up inside the
		// returned indicator, not in the activity.
		View tab = addTab("activities", R.string.main_tab_activities, R.id.tab_activities);
		activitiesIcon = tab.findViewById(R.id.iv_tab_icon);
		activitiesTitle = (TextView) tab.findViewById(R.id.tv_tab_title);
		activitiesUnreadDot = (UnReadMsgCountTextView) tab.findViewById(R.id.dot_unread);
		tab = addTab("message", R.string.main_tab_message, R.id.tab_message);
		messageIcon = tab.findViewById(R.id.iv_tab_icon);
		messageTitle = (TextView) tab.findViewById(R.id.tv_tab_title);
		messageUnreadDot = (UnReadMsgCountTextView) tab.findViewById(R.id.dot_unread);
		tab = addTab("resource", R.string.main_tab_class, R.id.tab_resource);
		classIcon = tab.findViewById(R.id.iv_tab_icon);
		classTitle = (TextView) tab.findViewById(R.id.tv_tab_title);
		tab = addTab("eduCircle", R.string.main_tab_edu_circle, R.id.tab_edu_circle);
		eduCircleIcon = tab.findViewById(R.id.iv_tab_icon);
		eduCircleTitle = (TextView) tab.findViewById(R.id.tv_tab_title);
		eduCircleUnreadDot = (UnReadMsgCountTextView) tab.findViewById(R.id.dot_unread);

		// Each fragment goes into its tab's content container; only activitiesFragment gets a tag,
		// and NewEduCircleFragment is not kept in a field.
		getSupportFragmentManager().beginTransaction().add(R.id.tab_activities, activitiesFragment, "activities")
				.add(R.id.tab_message, messageFragment).add(R.id.tab_resource, resourcesFragment)
				.add(R.id.tab_edu_circle, new NewEduCircleFragment()).commit();
		MainActivityTabChangeListener tabListener = new MainActivityTabChangeListener(this);
		tabHost.setOnTabChangedListener(tabListener);
		// The first addTab already selected the first tab before this listener was set, so the
		// starting tab is applied by calling the listener directly.
		tabListener.onTabChanged("activities");

		getSupportFragmentManager().beginTransaction().add(R.id.layout_menu, menuFragment).commit();

		IntentFilter filter = new IntentFilter("REFRESH_USERINFO");
		filter.addAction("REFRESH_MEMBER_TOTAL");
		filter.addAction("REFRESH_CLASS_NAME");
		filter.addAction("REFRESH_UNREAD_MSG_REMIND");
		registerReceiver(receiver, filter);
		// 推送以用户id为别名
		JPushInterface.setAliasAndTags(getApplicationContext(), String.valueOf(App.session.getUserId()), null,
				new JPushTagAliasCallback());
		// The upgrade check runs off the main thread; handleMessage answers the APP_UPGRADE_REMIND
		// code with a dialog showing App.getUpdateInfo's version.
		new Thread(new UpgradeCheckTask(this)).start();
	}

	private View addTab(String tag, int titleRes, int contentId) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
		((TextView) indicator.findViewById(R.id.tv_tab_title)).setText(titleRes);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(contentId));
		return indicator;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadRemind(0);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 返回键先收起侧滑菜单
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		} else {
			super.onBackPressed();
		}
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public MainMenuFragment getMainMenuFragment() {
		return menuFragment;
	}

	/**
	 * Reloads the user (classes included) from the server.
	 */
	void startSyncTask() {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new MainActivityUserInfoTask(this)).start();
	}

	/**
	 * Recounts the unread pushes behind the tab dots.
	 */
	void updateUnreadRemind(int msgType) {
		// Dots only show or hide: the activities dot is on when types 7 and 8 together have unread
		// rows (e.g. 0 + 2 = 2 > 0), the edu-circle dot follows type 15, and the message tab is
		// left to messageFragment.
		activitiesUnreadDot.setOnlyRemind(JPushMsgDao.getInstance().getCount(7) + JPushMsgDao.getInstance().getCount(8) > 0);
		eduCircleUnreadDot.setOnlyRemind(JPushMsgDao.getInstance().getCount(15) > 0);
		messageFragment.refreshDots();
	}

	@Override
	protected void onTaskSuccess() {
		// 用户信息已更新
		if (AppState.currentClassIndex >= App.session.getClassList().size()) {
			AppState.currentClassIndex = 0;
		}
		refreshClasses();
		menuFragment.refreshRedDot();
	}

	private void refreshClasses() {
		// the class tab fills its list again when shown anew
		getSupportFragmentManager().beginTransaction().detach(resourcesFragment).attach(resourcesFragment).commit();
		activitiesFragment.refreshClass();
	}

	@Override
	public void onClassClick(int which) {
		AppState.currentClassIndex = which;
		refreshClasses();
	}

	@Override
	public void onContactsSelected() {
		startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
	}

	/**
	 * position and noticeId are carried through ConfirmDeleteNoticeListener; the dialog cannot be
	 * dismissed by back or an outside touch, so only its buttons close it.
	 */
	public void showDeleteDialog(int position, String noticeId) {
		AlertDialog dialog = DialogUtil.createDialog(this, "系统提醒", "确定删除这条班级照片吗?",
				new ConfirmDeleteNoticeListener(this, position, noticeId), "取消", "删除");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	void deleteNotice(int position, String noticeId) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		// DeleteNoticeTask takes noticeId before position, the reverse of this method's parameter
		// order.
		new Thread(new DeleteNoticeTask(this, noticeId, position)).start();
	}

	@Override
	protected void handleMessage(Message msg) {
		// Message codes are String.hashCode values, so these literals must match the ones the
		// senders use.
		if (msg.what == "APP_UPGRADE_REMIND".hashCode()) {
			DialogUtil.createDialog(this, "版本更新", "发现新版本" + App.getUpdateInfo().getAppVersion() + "，是否前往设置更新?",
					new SettingDialogClickListener(this), "去设置", "以后再说").show();
		} else if (msg.what == "CMD_DELETE_NOTICE".hashCode()) {
			// obj must hold the deleted item's position as an Integer; any other type fails the
			// cast.
			activitiesFragment.removeMessage((Integer) msg.obj);
			ToastUtil.show(this, "删除成功");
		}
	}
}
