/*
 * Shows one circle post passed in the intent as a serialized Notice: icon, title, author, content,
 * formatted time, and each picture as a full-width image followed by a white spacer. Tapping a
 * picture opens ImagePagerActivity at that picture's index over the big-picture URLs. When the
 * intent also has a myPost key, a right-hand action deletes the post, and on task success a
 * my-post refresh broadcast is sent and the screen closes.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.ImagePagerActivity;

public class CirlePostsDetailActivity extends BaseActivity
{

	public CirlePostsDetailActivity()
	{
		// A default Notice keeps notice non-null when the intent carries no notice extra.
		notice = new Notice();
	}

	final void openImagePager(int index, String urls[])
	{
		// index comes from PostImageClickListener and matches the loop position used when the
		// views were built, so it points into urls.
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("EXTRA_IMAGE_URLS", urls);
		intent.putExtra("EXTRA_IMAGE_INDEX", index);
		startActivity(intent);
	}

	/**
	 * Shows progress and runs PostDeleteTask, which calls deletePost with this id.
	 */
	final void deletePost(String postId)
	{
		showProgress(getString(R.string.opt_going), 20, false, false);
		(new Thread(new PostDeleteTask(this, postId))).start();
	}

	@Override
	protected void onTaskSuccess()
	{
		BroadcastSender.getInstance().sendMyPostRefresh();
		finish();
		super.onTaskSuccess();
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_circle_detail);
		setTitleText("\u5E16\u5B50\u8BE6\u60C5");
		detailLayout = (LinearLayout)findViewById(R.id.layout_detail);
		iconView = (ImageView)findViewById(R.id.iv_icon);
		titleView = (TextView)findViewById(R.id.tv_notice_title);
		authorView = (TextView)findViewById(R.id.tv_person);
		contentView = (TextView)findViewById(R.id.tv_content);
		typeView = (TextView)findViewById(R.id.tv_type);
		totalView = (TextView)findViewById(R.id.tv_total);
		timeView = (TextView)findViewById(R.id.tv_time);
		Bundle extras = getIntent().getExtras();
		// Without a notice extra, onCreate returns after finding the views, leaving every text as
		// the layout set it.
		if(extras != null && extras.containsKey("notice"))
		{
			// Only the presence of the myPost key matters; its value is never read.
			if(extras.containsKey("myPost"))
			{
				setRightText("\u5220\u9664");
				setRightListener(new PostDeleteListener(this));
			}
			notice = (Notice)extras.getSerializable("notice");
			// imageUrls holds each picture's big-picture URL in the same order as the image views
			// added below.
			imageUrls = new String[notice.getPictures().size()];
			for(int i = 0; i < imageUrls.length; i++)
				imageUrls[i] = notice.getPictures().get(i).getBigPic();

			ImageLoader.getInstance().displayImage(notice.getIcon(), iconView, App.getImageOptions());
			titleView.setText(notice.getTitle());
			authorView.setText(notice.getUserName());
			contentView.setText(notice.getContent());
			SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The timestamp must be a decimal string of epoch milliseconds; otherwise parseLong
			// throws NumberFormatException and onCreate fails.
			timeView.setText(simpledateformat.format(new Date(Long.parseLong(notice.getTimestamp()))));
			int j = 0;
			do
			{
				// The loop leaves onCreate by returning once every picture has a view; a notice
				// with no pictures adds none.
				if(j >= notice.getPictures().size())
					return;
				ImageView imageView = new ImageView(this);
				// The height equals the screen width, and CENTER_CROP fills that area by cropping
				// the picture.
				imageView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, App.getScreenWidth()));
				imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(notice.getPictures().get(j).getBigPic(), imageView, App.getImageOptions());
				imageView.setOnClickListener(new PostImageClickListener(this, j));
				// Spacer between images
				TextView spacer = new TextView(this);
				spacer.setWidth(App.getScreenWidth());
				spacer.setHeight(20);
				spacer.setBackgroundColor(Color.WHITE);
				detailLayout.addView(imageView);
				detailLayout.addView(spacer);
				j++;
			} while(true);
		} else
		{
			return;
		}
	}

	LinearLayout detailLayout;
	ImageView iconView;
	TextView titleView;
	TextView authorView;
	TextView contentView;
	TextView typeView;
	TextView totalView;
	TextView timeView;
	String imageUrls[];
	Notice notice;
}
