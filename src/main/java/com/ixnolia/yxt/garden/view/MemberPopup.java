package com.ixnolia.yxt.garden.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.adapter.FamilyAdapter;
import com.ixnolia.yxt.garden.model.BabyInfo;

/**
 * Popup content for one student: a row per family member and a cancel row. Tapping a family member
 * closes the popup and asks the member screen whether to call that number.
 */
public class MemberPopup extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final BabyInfo member;
    private CommonPopupWindow popup;

    public MemberPopup(Activity activity, BabyInfo member) {
        super(activity);
        this.member = member;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.view_member_popup, this);
        FamilyAdapter adapter = new FamilyAdapter(activity);
        adapter.setMember(member);
        ListView listView = (ListView) findViewById(R.id.lv_family);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The popup showing this view; it is closed through it.
     */
    public void setPopup(CommonPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        ((MemberActivity) getContext()).callPhone(member.getContacts().get(position).getPhoneNum());
    }

    /**
     * The cancel row.
     */
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
