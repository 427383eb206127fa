/*
 * Opens the notice-creation screen with notice type "2" and a fixed title in its extras, then
 * dismisses the quick menu's popup if the menu holds one.
 */
package com.ixnolia.yxt.garden.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.garden.activity.CreatNoticeActivity;

class ChildGardenNoticeClickListener implements View.OnClickListener {
    final QuickMenuView menu;

    ChildGardenNoticeClickListener(QuickMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.menu.getContext(), CreatNoticeActivity.class);
        Bundle bundle = new Bundle();
        // Both extras are stored as strings, so the notice type travels as the text "2" and not as
        // an int.
        bundle.putString("noticeType", "2");
        bundle.putString("title", "幼儿园通知");
        intent.putExtras(bundle);
        this.menu.getContext().startActivity(intent);
        // startActivity has already been called, so the null check only decides whether there is a
        // popup left to close.
        if (this.menu.popup != null) {
            this.menu.popup.dismiss();
        }

    }
}
