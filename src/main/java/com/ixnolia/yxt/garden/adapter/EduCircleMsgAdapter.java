/*
 * Lists Article entries with title, update time, content and an image, and opens a detail screen
 * when a row is tapped. The title given at construction and the items list are package-visible
 * because EduCircleMsgClickListener reads both when building its Intent. setItems notifies the
 * list right away.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Article;

import java.util.ArrayList;
import java.util.List;

public class EduCircleMsgAdapter extends BaseAdapter {
	// 标题
	String title = "";
	// 上下文
	Activity activity = null;

	// 列表数据
	List<Article> items = new ArrayList<Article>();
	// 绑定数据
	private LayoutInflater inflater = null;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 * @param title
	 */
	public EduCircleMsgAdapter(Activity activity, String title) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.title = title;
	}

	/**
	 * 给Adapter设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<Article> list) {
		// Replacing the list and notifying in one step keeps getCount and the rows in step.
		items = list;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EduCircleMsgHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_new_edu_circle_msg, null);
			holder = new EduCircleMsgHolder(this);
			// The whole item layout, not a child view, receives the click listener.
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout_item);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.lookAllText = (TextView) convertView
					.findViewById(R.id.tv_look_all);
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		} else {
			holder = (EduCircleMsgHolder) convertView.getTag();
		}
		holder.titleText.setText(items.get(position).getTitle());
		holder.timeText.setText(items.get(position).getUpdateTime());
		holder.contentText.setText(items.get(position).getContent());
		// Loading through ImageLoader on each bind makes the recycled ImageView show this row's
		// image rather than the previous one.
		ImageLoader.getInstance().displayImage(items.get(position).getImgPath(), holder.pic,
				App.getImageOptions());
		// A new listener per bind ties the tap to this row's current position.
		holder.layout.setOnClickListener(new EduCircleMsgClickListener(this,
				position));
		return convertView;
	}

}
