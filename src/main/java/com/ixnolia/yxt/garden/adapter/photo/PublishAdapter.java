/*
 * Backs a grid of up to nine chosen photos followed by one add-button cell. getCount and
 * isAddButton together decide whether the trailing add cell exists. getView rebuilds every cell
 * from scratch. setImages swaps the backing list, after which the caller has to refresh the
 * adapter for the grid to change.
 */
package com.ixnolia.yxt.garden.adapter.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.util.PhotoLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishAdapter extends BaseAdapter {

	private List<Item> images = new ArrayList<Item>();
	private Context context;
	
	public PublishAdapter(Context context, List<Item> images){
		this.context = context;
		this.images = images;
	}
	
	/**
	 * The add cell sits at the position just past the last image; with a null list that is
	 * position 0.
	 */
	private boolean isAddButton(int position){
		return (position == (images == null ? 0 : images.size()));
	}
	
	public void setImages(List<Item> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		// Example: a null list gives 1 (only the add cell) and 3 images give 4. Exactly 9 images
		// give 9, so position 9, the add cell, is never requested.
		int count = 0;
		if(images == null){
			count = 1;
		}else{
			if(images.size() != 9){
				count = images.size() + 1;
			}else{
				count = 9;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// With nine images every position is a photo. Otherwise the add position or any
		// out-of-range position returns null.
		if(images != null && images.size() == 9){
			return images.get(position);
		}else if(images != null && position >= 0 && position < images.size()){
			return images.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 不复用convertView，每次重新创建
		convertView = View.inflate(context, R.layout.item_publish, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grid_image);
		// Cells for the add button show the add icon on a col04 background instead of a photo.
		if(isAddButton(position)){
			imageView.setImageResource(R.drawable.icon_add_pic);
			imageView.setBackgroundResource(R.color.col04);
		}else{
			// Positions other than the add cell are below images.size(), so this lookup stays in
			// range.
			Item item = images.get(position);
			PhotoLoader.getInstance(context).display(imageView, item.label, item.value);
		}

		return convertView;
	}
	
}
