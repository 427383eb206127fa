package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;

/**
 * The quick publish menu: a garden notice, a kindergarten notice or class photos, each opening
 * the notice editor; the popup that shows it closes after a choice.
 */
public class QuickMenuView extends LinearLayout {
    CommonPopupWindow popup;

    public QuickMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LayoutInflater.from(context).inflate(R.layout.view_quick_menu, this);
        findViewById(R.id.tv_quick_garden).setOnClickListener(new GardenNoticeClickListener(this));
        findViewById(R.id.tv_quick_kinder).setOnClickListener(new ChildGardenNoticeClickListener(this));
        findViewById(R.id.tv_quick_photo).setOnClickListener(new ClassPhotoClickListener(this));
    }

    public void setPopupWindow(CommonPopupWindow popup) {
        this.popup = popup;
    }
}
