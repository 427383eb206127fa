/*
 * Shows one row per CircleItem with icon, time, title, content and an unread counter. The counter
 * comes from JPushMsgDao for the item's module id, parsed as a long, and the dot view is tagged
 * with the raw id string. Unlike some sibling adapters, setItems notifies the list itself.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.model.CircleItem;
import com.ixnolia.yxt.garden.view.UnReadMsgCountTextView;

import java.util.ArrayList;
import java.util.List;

public class EduCircleAdapter extends BaseAdapter {
	// 上下文
	private Activity activity = null;

	// 列表数据
	private List<CircleItem> items = new ArrayList<CircleItem>();
	// 绑定数据
	private LayoutInflater inflater = null;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public EduCircleAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the live list, not a copy; changes made through it appear only after
	 * notifyDataSetChanged.
	 */
	public List<CircleItem> getItems() {
		return items;
	}

	/**
	 * 给Adapter设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<CircleItem> list) {
		// Swaps the list and triggers a redraw at once, so callers need no separate notify.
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
		EduCircleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_new_edu_circle, null);
			holder = new EduCircleHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout);

			holder.icon = (RoundedImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);

			holder.unreadDot = (UnReadMsgCountTextView) convertView
					.findViewById(R.id.dot_unread);
			convertView.setTag(holder);
		} else {
			holder = (EduCircleHolder) convertView.getTag();
		}
		// The icon is loaded unconditionally, so an empty path is handed to ImageLoader as is.
		ImageLoader.getInstance().displayImage(items.get(position).getIcon(), holder.icon,
				App.getImageOptions());
		holder.timeText.setText(items.get(position).getTime());
		holder.titleText.setText(items.get(position).getTitle());
		holder.contentText.setText(items.get(position).getContent());
		// 未读消息个数
		long module = Long.parseLong(items.get(position).getModuleId());
		// The tag is refreshed on every bind so a recycled dot carries the id of its current row.
		holder.unreadDot.setTag(items.get(position).getModuleId());
		holder.unreadDot.setMsgCount(JPushMsgDao.getInstance()
				.getEduCircleJPushCount(module));
		return convertView;
	}

}
