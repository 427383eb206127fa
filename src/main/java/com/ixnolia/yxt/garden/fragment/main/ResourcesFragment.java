/*
 * Shows the class list. initViews sets the title, a left button handled by ResourcesDrawerListener
 * and a right create button handled by ResourcesCreateClassListener. The inflated view is cached,
 * so setup runs once per fragment instance. onResume rebinds the adapter to the session's current
 * class list every time, so classes added on other screens show when the fragment returns.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.comprj.base.BaseFragment;
import com.comprj.common.TopCtrlBar;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.adapter.ClassAdapter;

/*班级管理*/
public class ResourcesFragment extends BaseFragment {

	TopCtrlBar topBar;
	ClassAdapter adapter;
	ListView listView;
	private View contentView;
	 
	private void initViews(View view) {
		topBar = (TopCtrlBar) view.findViewById(R.id.topCtrlBar);
		topBar.setLeftImage(R.drawable.icon_left_menu);		
		topBar.setTitle("班级");
		topBar.setLBarClickCallBack(new ResourcesDrawerListener(this));
		topBar.setRightText("创建");
		topBar.setRBarClickCallBack(new ResourcesCreateClassListener(this));
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new ClassAdapter(getActivity());
		listView.setAdapter(adapter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_resources, null);
			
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

	public void selectTab(int index) {
		topBar.selectTab(index);
	}

	@Override
	public void onResume() {
		// Needs onCreateView to have run first, since adapter is only created in initViews.
		adapter.setClasses(App.session.getClassList());
		adapter.notifyDataSetChanged();
		// The main menu's red dot refresh is wrapped so that any failure, including a host that is
		// not MainActivity, is only logged.
		try {
			((MainActivity) getActivity()).getMainMenuFragment().refreshRedDot();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
