/*
 * Lists Address entries as tappable rows showing only the name. Each bind attaches a fresh
 * AddressClickListener holding this adapter and the row position, and that listener reads the
 * package-visible activity and items fields when tapped, so the list must still match at click
 * time.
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

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
	// 上下文
	Activity activity = null;

	// 列表数据
	List<Address> items = new ArrayList<Address>();
	// 绑定数据
	private LayoutInflater inflater = null;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public AddressAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 给Adapter设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<Address> list) {
		items = null;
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
		AddressHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_addr, null);
			holder = new AddressHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout_addr);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_addr_name);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder) convertView.getTag();
		}
		holder.nameText.setText(items.get(position).getName());
		// A new listener is set on every bind so a recycled row reports its current position, not
		// the one it was first built for.
		holder.layout.setOnClickListener(new AddressClickListener(this,
				position));
		return convertView;
	}

}
