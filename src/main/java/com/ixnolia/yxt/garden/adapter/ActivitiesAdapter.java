/*
 * Binds a list of Notice posts to list rows, reusing each row's views through a PostViewHolder
 * stored as the view tag. Each bind fills avatar, poster line, title, collapsible content,
 * formatted time, a nested picture grid and, for one type code, a delete button. Collapse state
 * per notice is read from collapseStates keyed by notice id, and a CollapseStateRecorder built
 * from this adapter and the row position is handed to the content view. setItems only swaps the
 * list, so the caller must refresh the view afterwards.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.model.Picture;
import com.ixnolia.yxt.garden.view.CollapsibleTextView;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActivitiesAdapter extends BaseAdapter {
	// 上下文
	Activity activity = null;
	// 列表数据
	List<Notice> items = new ArrayList<Notice>();
	// 绑定数据
	private LayoutInflater inflater = null;
	// Grid最多显示图片张数
	private int maxGridImages = 9;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public ActivitiesAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 给Adapter设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<Notice> list) {
		// Replaces the list reference without notifying; the owner calls notifyDataSetChanged so
		// the list view re-reads getCount.
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Collapse state per notice id; getView uses 1 when a notice has no entry here.
	 */
	HashMap<String, Integer> collapseStates = new HashMap<String, Integer>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_activities, null);
			holder = new PostViewHolder(this);
			holder.icon = (RoundedImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.personText = (TextView) convertView.findViewById(R.id.tv_person);
			holder.contentText = (CollapsibleTextView) convertView
					.findViewById(R.id.tv_content);
			holder.grid = (NoScroolGridView) convertView
					.findViewById(R.id.gridView);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		if (!"".equals(items.get(position).getIcon())) {
			ImageLoader.getInstance().displayImage(items.get(position).getIcon(), holder.icon,
					App.getImageOptions());
		} else {
			// clears what a recycled row showed
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}
		// The poster line joins the user name, the literal 发布了 and the type name.
		holder.personText.setText(items.get(position).getUserName() + "发布了"
				+ items.get(position).getTypeName());
		holder.titleText.setText(items.get(position).getTitle());
		int collapseState = 1;
		if (collapseStates.containsKey(items.get(position).getNoticeId())) {
			collapseState = collapseStates.get(items.get(position).getNoticeId());
		}
		holder.contentText.setCollapsibleText(items.get(position).getContent(),
				TextView.BufferType.NORMAL, collapseState,
				new CollapseStateRecorder(this, position));
		// Empty strings hide the title or content so a recycled row does not keep their space; any
		// other value, including null, leaves them visible.
		if ("".equals(items.get(position).getTitle())) {
			holder.titleText.setVisibility(View.GONE);
		} else {
			holder.titleText.setVisibility(View.VISIBLE);
		}
		if ("".equals(items.get(position).getContent())) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The timestamp string is read as epoch milliseconds; a non-numeric value throws
		// NumberFormatException out of getView.
		holder.timeText.setText(sDateFormat.format(new Date(
				Long.parseLong(items.get(position).getTimestamp()))));
		if (items.get(position).getPictures().size() > 0) {
			holder.grid.setVisibility(View.VISIBLE);
			// A fresh GalleryAdapter is built on every bind; it receives both the capped list for
			// display and the full list.
			GalleryAdapter adapter = new GalleryAdapter(activity,
					false);
			List<Picture> pic = new ArrayList<Picture>();
			holder.grid.setAdapter(adapter);
			int cCount = maxGridImages;
			if (items.get(position).getPictures().size() < maxGridImages) {
				cCount = items.get(position).getPictures().size();
			}
			for (int i = 0; i < cCount; i++) {
				pic.add(items.get(position).getPictures().get(i));
			}
			adapter.setPictures(pic, items.get(position).getPictures());
			// Only posts with type code 11 pass their homework ids to the grid adapter.
			if (items.get(position).getType().equals("11")) {
				adapter.setHomeworkId(items.get(position).getHomeworkIds());
			}
			adapter.notifyDataSetChanged();
		} else {
			holder.grid.setVisibility(View.GONE);
		}

		// Type code 10 shows the delete icon with a listener bound to this position; other rows
		// hide it and drop the listener a recycled row carried.
		if (items.get(position).getType().equals("10")) {
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.deleteImage.setOnClickListener(new PostDeleteClickListener(this,
					position));
		} else {
			holder.deleteImage.setVisibility(View.GONE);
			holder.deleteImage.setOnClickListener(null);
		}

		return convertView;
	}

}
