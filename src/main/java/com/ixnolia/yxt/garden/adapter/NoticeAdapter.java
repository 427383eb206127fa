/*
 * Binds Notice records to rows showing an icon, title, sender, content, a formatted time, an
 * unread badge and a delete icon. getView reuses rows through their NoticeViewHolder tag. On each
 * bind it attaches a NoticeClickListener to the row and a NoticeDeleteListener to the delete icon,
 * and both read activity and notices from this adapter. The unread badge comes from ReadedMsgDao,
 * the same store NoticeClickListener writes to when a notice is opened. setNotices swaps the list
 * without refreshing, so callers must call notifyDataSetChanged.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.garden.model.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	/**
	 * Package-private so the listeners can start activities from it; NoticeDeleteListener needs it
	 * to be a NoticeListActivity.
	 */
	Activity activity = null;
	List<Notice> notices = new ArrayList<Notice>();
	private LayoutInflater inflater = null;

	public NoticeAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notice, null);
			holder = new NoticeViewHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_education_circle);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.person = (TextView) convertView.findViewById(R.id.tv_person);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.newIcon = (ImageView) convertView.findViewById(R.id.iv_new);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		// An empty icon string skips the image load and clears what a recycled row showed.
		if (!"".equals(notices.get(position).getIcon())) {
			ImageLoader.getInstance().displayImage(notices.get(position).getIcon(), holder.avatar,
					App.getImageOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageDrawable(null);
		}

		holder.title.setText(notices.get(position).getTitle());
		holder.person.setText(notices.get(position).getUserName());
		holder.content.setText(notices.get(position).getContent());
		// The timestamp is parsed as milliseconds since the epoch and shown in the device's
		// default time zone; a value that is not a decimal long throws here, outside the try
		// below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		holder.time.setText(sdf.format(new Date(Long.parseLong(notices.get(position).getTimestamp()))));
		holder.layout.setOnClickListener(new NoticeClickListener(this, holder, position));
		try {
			// Notices sent by the session user never show the badge; the user id is turned into a
			// string to compare with the notice's.
			if (notices.get(position).getUserId().equals(App.session.getUserId() + "")) {
				holder.newIcon.setVisibility(View.GONE);
			} else {
				holder.newIcon.setTag(notices.get(position).getNoticeId());
				long noticeId = Long.parseLong(notices.get(position).getNoticeId());
				int type = Integer.parseInt(notices.get(position).getType());
				long timestamp = Long.parseLong(notices.get(position).getTimestamp());
				if (ReadedMsgDao.getInstance().isUnReadMsg(noticeId, type, timestamp)) {
					holder.newIcon.setVisibility(View.VISIBLE);
				} else {
					holder.newIcon.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// A failed parse or lookup skips setVisibility, so the badge keeps whatever a recycled
			// row last showed.
			e.printStackTrace();
		}
		holder.deleteIcon.setVisibility(View.VISIBLE);
		holder.deleteIcon.setOnClickListener(new NoticeDeleteListener(this, position));
		return convertView;
	}
}
