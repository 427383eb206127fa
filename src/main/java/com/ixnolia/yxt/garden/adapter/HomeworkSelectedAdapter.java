/*
 * Lists Homework entries with icon, title and summary, and opens the item's url through an
 * ACTION_VIEW Intent when the row is tapped. It needs only a Context, which
 * HomeworkSelectedClickListener reads along with items to start that Intent. setItems does not
 * notify, so the owner refreshes the list after changing data.
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Homework;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSelectedAdapter extends BaseAdapter {
	// 上下文
	Context context = null;
	// 列表数据
	List<Homework> items = new ArrayList<Homework>();
	// 绑定数据
	private LayoutInflater inflater = null;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public HomeworkSelectedAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 给Adapter设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<Homework> list) {
		// Swaps the reference only; call notifyDataSetChanged afterwards.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkSelectedHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_homework_selected, null);
			holder = new HomeworkSelectedHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout_homework);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkSelectedHolder) convertView.getTag();
		}
		// The icon is loaded on every bind so a recycled row does not keep the previous item's
		// image.
		ImageLoader.getInstance().displayImage(items.get(position).getIcon(),
				holder.icon, App.getImageOptions());
		holder.nameText.setText(items.get(position).getTitle());
		holder.contentText.setText(items.get(position).getSummary());
		// A fresh listener per bind ties the tap to this row's position.
		holder.layout.setOnClickListener(new HomeworkSelectedClickListener(
				this, position));
		return convertView;
	}
}
