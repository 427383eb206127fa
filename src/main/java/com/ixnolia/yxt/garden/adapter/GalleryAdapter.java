package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.garden.model.Picture;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * Picture grid; a tap opens the homework detail when homeworkId is set, otherwise a full-screen
 * pager over urls and ids.
 */
public class GalleryAdapter extends BaseAdapter {
	String[] urls;
	String[] ids;
	boolean deleteAble = false;
	Activity activity = null;
	private LayoutInflater inflater = null;
	private List<Picture> pictures = new ArrayList<Picture>();
	/**
	 * Empty means pager mode; setHomeworkId switches taps to opening the homework.
	 */
	String homeworkId = "";

	public GalleryAdapter(Activity activity, boolean deleteAble) {
		this.activity = activity;

		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.deleteAble = deleteAble;
	}

	final void showImages(Activity activity, int position, String[] urls,
			String[] ids) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);

		// These extra keys are what ImagePagerActivity receives; EXTRA_IMAGE_INDEX is the page
		// shown first.
		intent.putExtra("EXTRA_IMAGE_DELETE_ABLE", deleteAble);
		intent.putExtra("EXTRA_IMAGE_URLS", urls);
		intent.putExtra("EXTRA_IMAGE_IDS", ids);
		intent.putExtra("EXTRA_IMAGE_INDEX", position);
		activity.startActivityForResult(intent, 0);
	}

	final void openHomework(String homeworkId) {
		Intent intent = new Intent(this.activity, HomeWorkDetailActivity.class);
		intent.putExtra("homeworkIds", homeworkId);
		activity.startActivity(intent);
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	/**
	 * pictures drives the grid, while urls and ids come from list, with index i of both arrays
	 * matching list item i.
	 */
	public void setPictures(List<Picture> pictures, List<Picture> list) {
		this.pictures = pictures;
		if (list.size() > 0) {
			urls = new String[list.size()];
			ids = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				urls[i] = list.get(i).getBigPic();
				// Picture ids are passed to the pager as strings.
				ids[i] = list.get(i).getPicId() + "";
			}
		}
	}

	@Override
	public int getCount() {

		return this.pictures.size();

	}

	@Override
	public Object getItem(int position) {
		return this.pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		NestedGridHolder holder = null;

		if (view == null) {
			view = this.inflater.inflate(R.layout.item_gallery_pic, null);
			holder = new NestedGridHolder(this);

			holder.image = (RoundedImageView) view.findViewById(R.id.iv_pic);

			view.setTag(holder);
		} else {
			holder = (NestedGridHolder) view.getTag();
		}

		// Attached on every bind, so a recycled cell opens its own position; only when urls exist,
		// so setPictures must run before the cells are bound.
		if (urls != null && urls.length > 0) {
			holder.image
					.setOnClickListener(new GalleryClickListener(this, position));
		}

		ImageLoader.getInstance().displayImage(
				this.pictures.get(position).getSmallPic(), holder.image,
				App.getImageOptions());

		return view;
	}

}
