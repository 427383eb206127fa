/*
 * Side menu that maps each entry view to a screen through two parallel arrays and closes the
 * sliding menu on any tap. refreshRedDot fills in the user's name, kindergarten, icon and the
 * update dot from App state, and it can be called again later to redraw them.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.comprj.base.BaseFragment;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.AboutUsActivity;
import com.ixnolia.yxt.garden.activity.AccountManagerActivity;
import com.ixnolia.yxt.garden.activity.BabyGalleryActivity;
import com.ixnolia.yxt.garden.activity.FeedbackActivity;
import com.ixnolia.yxt.garden.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.garden.activity.HelpActivity;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.MyKinderActivity;
import com.ixnolia.yxt.garden.activity.PersonalInfoActivity;
import com.ixnolia.yxt.garden.activity.SettingActivity;
import com.ixnolia.yxt.garden.activity.babycircle.MyCirclePostsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The side menu of the main screen: the user and the user's own screens.
 */
public class MainMenuFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Must match SCREENS in length and order.
	 */
	private static final int[] ENTRIES = { R.id.layout_my_kinder, R.id.layout_garden_introduce,
			R.id.layout_account, R.id.layout_gallery, R.id.layout_my_posts, R.id.layout_feedback,
			R.id.layout_help, R.id.layout_about, R.id.layout_user, R.id.layout_setting };
	/**
	 * Example: layout_gallery is index 3 in ENTRIES, so it opens BabyGalleryActivity, index 3
	 * here.
	 */
	private static final Class<?>[] SCREENS = { MyKinderActivity.class, GardenIntroduceActivity.class,
			AccountManagerActivity.class, BabyGalleryActivity.class, MyCirclePostsActivity.class,
			FeedbackActivity.class, HelpActivity.class, AboutUsActivity.class, PersonalInfoActivity.class, SettingActivity.class };
	/**
	 * Kept so refreshRedDot can find the views again after creation.
	 */
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main_menu, container, false);
		for (int id : ENTRIES) {
			// All entries share this fragment as their listener.
			contentView.findViewById(id).setOnClickListener(this);
		}
		// Runs after contentView is set, because refreshRedDot reads from it.
		refreshRedDot();
		return contentView;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) getActivity()).getSlidingMenu().toggle();
		// The index of the tapped id picks the screen; an id not listed opens nothing.
		for (int i = 0; i < ENTRIES.length; i++) {
			if (v.getId() == ENTRIES[i]) {
				startActivity(new Intent(getActivity(), SCREENS[i]));
			}
		}
	}

	/**
	 * Shows the user as now known, and a dot on "about" while a newer version is offered.
	 */
	public void refreshRedDot() {
		((TextView) contentView.findViewById(R.id.tv_name)).setText(App.session.getUserName());
		((TextView) contentView.findViewById(R.id.tv_kinder)).setText(App.session.getKinderName());
		// With an empty icon URL the loader is skipped and the layout's own image stays.
		if (!"".equals(App.session.getIcon())) {
			ImageLoader.getInstance().displayImage(App.session.getIcon(),
					(ImageView) contentView.findViewById(R.id.iv_icon), App.getImageOptions());
		}
		// The dot shows only when update info exists and reports an update.
		contentView.findViewById(R.id.dot_about).setVisibility(
				App.getUpdateInfo() != null && App.getUpdateInfo().isUpdateAvailable() ? View.VISIBLE : View.GONE);
	}
}
