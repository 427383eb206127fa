/*
 * Shows one Notice passed as the serializable "notice" extra: title, sender, content and formatted
 * time. Then, for each picture, a full-width image is followed by a 20-pixel white spacer. The
 * big-picture URLs are also collected into imageUrls, and tapping image i opens ImagePagerActivity
 * on that array at index i.
 */
package com.ixnolia.yxt.garden.activity;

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

import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * 描述：通知详情
 *
 */
public class NoticeDetailActivity extends BaseActivity {
	LinearLayout detailLayout;
	TextView titleView, personView, contentView, timeView;
	String[] imageUrls;
	/**
	 * Replaced by the extra when present; without it no fields are filled and no images are added.
	 */
	Notice notice = new Notice();
	
	/**
	 * ImagePagerActivity receives every URL plus the start index, so the user can swipe to the
	 * other pictures.
	 */
	final void openImagePager(int position, String[] imagesUrl) {
		Intent intent = new Intent(NoticeDetailActivity.this, ImagePagerActivity.class);
		intent.putExtra("EXTRA_IMAGE_URLS", imagesUrl);
		intent.putExtra("EXTRA_IMAGE_INDEX", position);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_notice_detail);
		this.setTitle("通知详情");
		
		detailLayout = (LinearLayout) this.findViewById(R.id.layout_detail);
		titleView = (TextView) this.findViewById(R.id.tv_notice_title);
		personView = (TextView) this.findViewById(R.id.tv_person);
		contentView = (TextView) this.findViewById(R.id.tv_content);
		timeView = (TextView) this.findViewById(R.id.tv_time);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey("notice")) {
			notice = (Notice) bundle.getSerializable("notice");
			// Sized to the picture count and filled in picture order, so index i here is the same
			// i given to the click listener below.
			imageUrls = new String[notice.getPictures().size()];
			for (int i=0; i<imageUrls.length; i++) {
				imageUrls[i] = notice.getPictures().get(i).getBigPic();
			}
			titleView.setText(notice.getTitle());
			personView.setText(notice.getUserName());
			contentView.setText(notice.getContent());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The timestamp string is read as epoch milliseconds and shown in the device's time
			// zone; "0" in a UTC zone shows 1970-01-01 00:00:00.
			timeView.setText(formatter.format(new Date(Long.parseLong(notice.getTimestamp()))));
			for(int i=0; i<notice.getPictures().size(); i++) {
				ImageView imageView = new ImageView(this);
				// Full width, App.getScreenWidth() high, center-cropped.
				imageView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, App.getScreenWidth()));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(notice.getPictures().get(i).getBigPic(), imageView, App.getImageOptions());
				imageView.setOnClickListener(new NoticeDetailClickListener(this, i));
				
				TextView textView = new TextView(this);
				textView.setWidth(App.getScreenWidth());
				// The white spacer separates consecutive images.
				textView.setHeight(20);
				textView.setBackgroundColor(Color.WHITE);
				detailLayout.addView(imageView);
				detailLayout.addView(textView);
			}
		}
	}
}
