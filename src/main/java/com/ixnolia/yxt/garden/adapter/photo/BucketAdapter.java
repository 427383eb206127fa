/*
 * Feeds a list view with one row per photo section. Each row shows the first item's image as a
 * cover, the section name and its count. Rows are recycled through a BucketViewHolder kept in each
 * view's tag, and every image is drawn by the shared PhotoLoader.
 */
package com.ixnolia.yxt.garden.adapter.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Section;
import com.ixnolia.yxt.garden.util.PhotoLoader;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

	private Context context;
	private List<Section> buckets;
	
	public BucketAdapter(Context context, List<Section> buckets){
		this.context = context;
		this.buckets = buckets;
	}
	
	@Override
	public int getCount() {
		// Unlike ImageAdapter, there is no null guard here, so the list given to the constructor
		// must not be null.
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder holder;
		// A new row is inflated and its three child views are looked up once. Later calls take the
		// holder from the tag and skip findViewById.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_bucket_list, null);
			holder = new BucketViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		}else{
			holder = (BucketViewHolder) convertView.getTag();
		}
		
		Section section = buckets.get(position);
		// A null or empty item list clears the cover, so a recycled row does not keep the previous
		// section's image.
		if(section.items != null && section.items.size() > 0){
			PhotoLoader.getInstance(context).display(holder.cover, section.items.get(0).label, section.items.get(0).value);
		}else{
			holder.cover.setImageBitmap(null);
		}
		// The label and value of item 0 are what PhotoLoader uses to find the cover.
		holder.title.setText(section.name);
		// The number shown is the section's own count field with the "张" suffix, not the size of
		// its items list.
		holder.count.setText(section.count+"张");
		
		return convertView;
	}

}
