package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.garden.model.Picture;
import com.ixnolia.yxt.garden.model.Post;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One section of the garden introduction: title, text and pictures, with an edit link that opens
 * the section's editor (notice type "6", "7" or "8") in GardenIntroduceActivity.
 */
public class KinderShowView extends LinearLayout implements View.OnClickListener {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView editView;
    private final LinearLayout picsLayout;
    private String noticeType;

    public KinderShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(24, 24, 24, 24);
        inflate(context, R.layout.view_kinder_show, this);
        titleView = (TextView) findViewById(R.id.tv_show_title);
        contentView = (TextView) findViewById(R.id.tv_show_content);
        editView = (TextView) findViewById(R.id.tv_show_edit);
        picsLayout = (LinearLayout) findViewById(R.id.layout_show_pics);
        editView.setOnClickListener(this);
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Shows the section; editable shows the edit link. The post's pictures are shown small, in a row.
     */
    public void setData(String title, String content, boolean editable, Post post) {
        titleView.setText(title);
        contentView.setText(content);
        editView.setVisibility(editable ? View.VISIBLE : View.GONE);
        picsLayout.removeAllViews();
        int size = App.getScreenWidth() / 5;
        for (Picture picture : post.getPictures()) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picsLayout.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage(picture.getSmallPic(), image, App.getImageOptions());
        }
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        ((GardenIntroduceActivity) getContext()).openEditor(noticeType);
    }
}
