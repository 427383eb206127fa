/*
 * Lists albums as rows, one per day, each with a day label, the full date and a grid previewing up
 * to four of that day's pictures. getView inflates a row or reuses one through its
 * BabyGalleryViewHolder tag. On every bind it then builds a fresh GalleryAdapter for the grid and
 * passes on the delete flag given at construction. setDays swaps the backing list without
 * refreshing, so callers must call notifyDataSetChanged themselves.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Album;
import com.ixnolia.yxt.garden.model.Picture;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

import java.util.ArrayList;
import java.util.List;

public class BabyGalleryAdapter extends BaseAdapter {
	boolean deleteAble = false;
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<Album> days = new ArrayList<Album>();
	/**
	 * Most pictures shown per row: a day with 7 pictures previews 4, and a day with 2 previews
	 * both.
	 */
	private int previewCount = 4;

	public BabyGalleryAdapter(Activity activity, boolean deleteAble) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.deleteAble = deleteAble;
	}

	public void setDays(List<Album> days) {
		this.days = days;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int i) {
		return days.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BabyGalleryViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_baby_gallery, null);
			holder = new BabyGalleryViewHolder(this);
			holder.dayLabel = (TextView) convertView.findViewById(R.id.tv_day);
			holder.timeLabel = (TextView) convertView.findViewById(R.id.tv_time);
			holder.imageGrid = (NoScroolGridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(holder);
		} else {
			holder = (BabyGalleryViewHolder) convertView.getTag();
		}

		String date = days.get(position).getDate();
		// Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
		// string is used.
		String day = date.substring(date.lastIndexOf(".") + 1);
		holder.dayLabel.setText(day + "日");
		holder.timeLabel.setText(date);
		if (days.get(position).getPictures().size() > 0) {
			holder.imageGrid.setVisibility(View.VISIBLE);
			GalleryAdapter adapter = new GalleryAdapter(activity, deleteAble);
			List<Picture> tmp = new ArrayList<Picture>();
			holder.imageGrid.setAdapter(adapter);
			// count is the smaller of previewCount and the picture count, so the loop never reads
			// past the list.
			int count = previewCount;
			if (days.get(position).getPictures().size() < previewCount) {
				count = days.get(position).getPictures().size();
			}
			for (int i = 0; i < count; i++) {
				tmp.add(days.get(position).getPictures().get(i));
			}
			// Hands over both the preview slice and the day's full picture list.
			adapter.setPictures(tmp, days.get(position).getPictures());
			adapter.notifyDataSetChanged();
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}
		return convertView;
	}
}
