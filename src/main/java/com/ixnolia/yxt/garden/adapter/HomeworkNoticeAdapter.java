/*
 * Binds Notice items to rows showing avatar, poster name, time, a picture grid and a new badge.
 * Each bind also checks ReadedMsgDao: an unread notice shows the badge, is saved as read and
 * triggers an unread broadcast for its type, all during getView. Rows are reused through a
 * HomeworkNoticeHolder kept in the view tag, and setItems does not notify, so the caller refreshes
 * the list.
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
import com.ixnolia.yxt.garden.manager.BroadcastSender;
import com.ixnolia.yxt.garden.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.model.Picture;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkNoticeAdapter extends BaseAdapter {
	// 上下文
	private Activity activity = null;
	// 列表数据
	private List<Notice> items = new ArrayList<Notice>();
	// 绑定数据
	private LayoutInflater inflater = null;
	// Grid最多显示图片张数
	private int maxGridImages = 9;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public HomeworkNoticeAdapter(Activity activity) {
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
		// Only swaps the reference; the owner must call notifyDataSetChanged.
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
		HomeworkNoticeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework_notice, null);
			holder = new HomeworkNoticeHolder(this);
			holder.grid = (NoScroolGridView) convertView
					.findViewById(R.id.gridView);
			holder.icon = (RoundedImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.personText = (TextView) convertView.findViewById(R.id.tv_person);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkNoticeHolder) convertView.getTag();
		}
		if (!"".equals(items.get(position).getIcon())) {
			ImageLoader.getInstance().displayImage(items.get(position).getIcon(), holder.icon,
					App.getImageOptions());
		} else {
			// clears what a recycled row showed
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}
		holder.personText.setText(items.get(position).getUserName());
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The timestamp string is taken as epoch milliseconds and printed as year-month-day
		// hour:minute:second.
		holder.timeText.setText(sDateFormat.format(new Date(
				Long.parseLong(items.get(position).getTimestamp()))));
		if (items.get(position).getPictures().size() > 0) {
			holder.grid.setVisibility(View.VISIBLE);
			// A new GalleryAdapter per bind gets the first cCount pictures for display and the
			// full list alongside.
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
			// Only type code 11 hands its homework ids to the grid.
			if (items.get(position).getType().equals("11")) {
				adapter.setHomeworkId(items.get(position).getHomeworkIds());
			}
			adapter.notifyDataSetChanged();
		} else {
			holder.grid.setVisibility(View.GONE);
		}
		// The try covers all parsing and database work, so a non-numeric id, type or timestamp is
		// printed and the row is still returned.
		try {
			// The badge is tagged with the notice id before parsing, so the tag is current even
			// when parsing fails.
			holder.newBadge.setTag(items.get(position).getNoticeId());
			long msgId = Long.parseLong(items.get(position).getNoticeId());
			int msgType = Integer.parseInt(items.get(position).getType());
			long msgTimestamp = Long
					.parseLong(items.get(position).getTimestamp());
			// Because the notice is saved as read in the same bind that shows the badge, marking
			// happens when the row is displayed, not when it is tapped.
			if (ReadedMsgDao.getInstance().isUnReadMsg(msgId, msgType,
					msgTimestamp)) {
				holder.newBadge.setVisibility(View.VISIBLE);
				ReadedMsgDao.getInstance().save(new ReadedMsg(msgId, msgType, msgTimestamp));
				// One broadcast is sent per unread row bound, carrying the parsed type.
				BroadcastSender.getInstance().sendUnreadMsgRemind(msgType);
			} else {
				holder.newBadge.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
