package com.ixnolia.yxt.garden.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comprj.base.BaseFragment;
import com.comprj.common.TopCtrlBar;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.view.UnReadMsgCountTextView;

/**
 * 消息: garden, kindergarten and system notices, each with its unread dot.
 */
public class MessageFragment extends BaseFragment {

	TopCtrlBar topBar;
	UnReadMsgCountTextView dotKinderServer;
	UnReadMsgCountTextView dotKinder;
	UnReadMsgCountTextView dotSystem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		topBar = (TopCtrlBar) view.findViewById(R.id.topCtrlBar);
		topBar.setLeftImage(R.drawable.icon_left_menu);
		topBar.setTitle("消息");
		topBar.setLBarClickCallBack(new MessageMenuCallback(this));
		dotKinderServer = (UnReadMsgCountTextView) view.findViewById(R.id.dot_garden_notice);
		dotKinder = (UnReadMsgCountTextView) view.findViewById(R.id.dot_kinder_notice);
		dotSystem = (UnReadMsgCountTextView) view.findViewById(R.id.dot_system_notice);
		view.findViewById(R.id.layout_garden_notice).setOnClickListener(new GardenNoticeClickListener(this));
		view.findViewById(R.id.layout_kinder_notice).setOnClickListener(new KindergartenNoticeClickListener(this));
		view.findViewById(R.id.layout_system_notice).setOnClickListener(new SystemNoticeClickListener(this));
		view.findViewById(R.id.btn_quick_menu).setOnClickListener(new MessageQuickMenuClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshDots();
	}

	/**
	 * Counts the unread pushes of each notice kind again.
	 */
	public void refreshDots() {
		dotKinderServer.setMsgCount(JPushMsgDao.getInstance().getCount(1));
		dotKinder.setMsgCount(JPushMsgDao.getInstance().getCount(2));
		dotSystem.setMsgCount(JPushMsgDao.getInstance().getCount(4));
		updateRedDot();
	}

	/**
	 * The message tab shows a dot while any row has one.
	 */
	void updateRedDot() {
		((MainActivity) getActivity()).messageUnreadDot.setOnlyRemind(dotKinderServer.getVisibility() == View.VISIBLE
				|| dotKinder.getVisibility() == View.VISIBLE || dotSystem.getVisibility() == View.VISIBLE);
	}
}
