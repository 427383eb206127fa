/*
 * Supplies grid cells for a list of photos, loading each one through PhotoLoader. Selected photos
 * get a tag icon and a highlighted background. Cells are recycled via an ImageViewHolder kept in
 * the view tag. Selection is read from each Item's selected flag every time a cell is bound, so
 * callers change the flag and refresh the adapter to update the marks.
 */
package com.ixnolia.yxt.garden.adapter.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.util.PhotoLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	private List<Item> images;
	
	public ImageAdapter(Context context, List<Item> images){
		this.context = context;
		this.images = images;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero cells, so getItem and getView are not asked for any position in
		// that case.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		// The cell's views are looked up only when it is first inflated; recycled cells reuse the
		// holder stored in the tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_image_list, null);
			holder = new ImageViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedTag = (ImageView) convertView.findViewById(R.id.selected_tag);
			holder.selectedBg = (TextView) convertView.findViewById(R.id.image_selected_bg);
			convertView.setTag(holder);
		}else{
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		Item item = images.get(position);
		PhotoLoader.getInstance(context).display(holder.image, item.label, item.value);
		
		// 图片选中标识
		if(item.selected){
			holder.selectedTag.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_selected));
			holder.selectedTag.setVisibility(View.VISIBLE);
			holder.selectedBg.setBackgroundResource(R.drawable.image_selected);
		}else{
			holder.selectedTag.setImageDrawable(null);
			holder.selectedTag.setVisibility(View.GONE);
			holder.selectedBg.setBackgroundResource(R.color.col04);
		}
		
		return convertView;
	}

}
