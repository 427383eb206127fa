/*
 * Shows three kindergarten info sections in KinderShowView panels tagged with notice types "6",
 * "7" and "8", and reloads them on a background thread. onCreate gives every panel an empty Post
 * first, and starts loadData only when the session's kinder id is not "0". onTaskSuccess copies
 * the items list into the panels. openEditor passes one panel's current content to
 * ModifyKinderInfoActivity, and a result code of 256 from there triggers a reload.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;

import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Post;
import com.ixnolia.yxt.garden.view.KinderShowView;

import java.util.ArrayList;
import java.util.List;

public class GardenIntroduceActivity extends BaseActivity {
	KinderShowView baseInfoView;
	KinderShowView characteristicView;
	KinderShowView featureView;

	/**
	 * Nothing in this class adds to the list; onTaskSuccess only reads it.
	 */
	List<Post> items = new ArrayList<Post>();

	@Override
	protected void onTaskSuccess() {
		// The list order is not the panel order: index 0 goes to the base info panel, index 2 to
		// the characteristic panel and index 1 to the feature panel. Any other size, an empty list
		// included, keeps the placeholder data from onCreate.
		if (items.size() == 3) {
			baseInfoView
					.setData("基本信息", items.get(0).getContent(), true, items.get(0));
			characteristicView.setData("园所特色", items.get(2).getContent(), true,
					items.get(2));
			featureView.setData("风采展示", items.get(1).getContent(), true,
					items.get(1));
		}
	}

	public void openEditor(String type) {
		// A kinder id of "0" counts as no kindergarten yet, so the editor is not opened and only a
		// toast is shown.
		if ("0".equals(App.session.getKinderId())) {
			ToastUtil.show(this, "请先创建一个幼儿园");
		} else {
			Intent i = new Intent(this, ModifyKinderInfoActivity.class);
			Bundle b = new Bundle();
			// An unmatched type still starts the editor, but with an empty Bundle; a null type
			// throws here.
			if (type.equals("6")) {
				b.putString("content", baseInfoView.getContent());
				b.putString("noticeType", type);
				b.putString("title", "基本信息编辑");
			} else if (type.equals("7")) {
				b.putString("content", characteristicView.getContent());
				b.putString("noticeType", type);
				b.putString("title", "园所特色编辑");
			} else if (type.equals("8")) {
				b.putString("content", featureView.getContent());
				b.putString("noticeType", type);
				b.putString("title", "风采展示编辑");
			}
			i.putExtras(b);
			// Started for a result so that the editor's result code 256 can reload the panels in
			// onActivityResult.
			this.startActivityForResult(i, 256);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garden_introduce);
		setTitleText(getString(R.string.garden_introduce));

		baseInfoView = (KinderShowView) findViewById(R.id.kinderShowView_baseData);
		baseInfoView.setNoticeType("6");

		characteristicView = (KinderShowView) findViewById(R.id.kinderShowView_mien);
		characteristicView.setNoticeType("7");

		featureView = (KinderShowView) findViewById(R.id.kinderShowView_feature);
		featureView.setNoticeType("8");
		
		// Empty placeholder posts let the panels show and be edited even when no load runs, as for
		// a kinder id of "0".
		baseInfoView.setData("基本信息", "", true,new Post());
		characteristicView.setData("园所特色", "", true,new Post());
		featureView.setData("风采展示", "", true,new Post());

		if (!"0".equals(App.session.getKinderId())) {
			loadData(App.session.getKinderId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 256 reloads; any other result, cancel included, keeps the panels as
		// they are.
		if (resultCode == 256)
			loadData(App.session.getKinderId());
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadData(String kinderId) {
		// The load task runs off the UI thread, and the panels change only in onTaskSuccess.
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new GardenIntroduceLoadTask(this, kinderId)).start();
	}
}
