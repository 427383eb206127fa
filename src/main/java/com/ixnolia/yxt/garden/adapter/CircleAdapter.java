/*
 * Binds a list of Notice items to rows showing an icon, title, poster name and formatted time.
 * Inflated rows keep a CircleViewHolder as their tag, so recycled rows skip view lookups. A row
 * tap goes to CircleClickListener, which reads this adapter's activity and circles fields
 * directly. setCircles only swaps the list reference, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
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
import com.ixnolia.yxt.garden.model.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CircleAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;

	/**
	 * Package-visible so CircleClickListener can fetch the tapped notice; it starts empty, so
	 * getCount is 0 before setCircles runs.
	 */
	List<Notice> circles = new ArrayList<Notice>();

	public CircleAdapter(Activity activity) {
		this.activity = activity;

		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list show up on the next bind;
	 * passing null makes getCount throw.
	 */
	public void setCircles(List<Notice> notices) {
		this.circles = notices;
	}

	@Override
	public int getCount() {

		return this.circles.size();

	}

	@Override
	public Object getItem(int position) {
		return this.circles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CircleViewHolder holder = null;

		// Inflation and findViewById run only for a new row; a recycled row reuses the holder from
		// its tag.
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_education_circle, null);
			holder = new CircleViewHolder(this);

			holder.layout = (RelativeLayout) view
					.findViewById(R.id.layout_education_circle);
			holder.avatar = (RoundedImageView) view.findViewById(R.id.iv_icon);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			holder.personText = (TextView) view.findViewById(R.id.tv_person);

			view.setTag(holder);
		} else {
			holder = (CircleViewHolder) view.getTag();
		}

		// An empty icon skips the image load for this bind and clears what a recycled row showed.
		if (!"".equals(this.circles.get(position).getIcon())) {
			ImageLoader.getInstance().displayImage(
					this.circles.get(position).getIcon(), holder.avatar,
					App.getImageOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageDrawable(null);
		}

		holder.titleText.setText(this.circles.get(position).getTitle());
		holder.personText.setText(this.circles.get(position).getUserName());
		// The timestamp string is read as epoch milliseconds and shown in the device's default
		// time zone; a value that is not a number makes parseLong throw.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		holder.timeText.setText(simpleDateFormat.format(new Date(Long
				.parseLong(this.circles.get(position).getTimestamp()))));

		// A new listener is set on every bind, so a recycled row opens the notice now at its
		// position and not the one it showed earlier.
		holder.layout
				.setOnClickListener(new CircleClickListener(this, position));

		return view;
	}

}
