/*
 * Opens a notice from its row. It first marks the notice read when ReadedMsgDao still reports it
 * unread: it saves a ReadedMsg keyed by id, type and timestamp and broadcasts the read status for
 * that type. It then starts NoticeDetailActivity with the Notice under the key "notice".
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.garden.activity.NoticeDetailActivity;
import com.ixnolia.yxt.garden.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final NoticeViewHolder holder;
    private final int position;

    NoticeClickListener(NoticeAdapter adapter, NoticeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            this.holder.newIcon.setTag(this.adapter.notices.get(this.position).getNoticeId());
            long noticeId = Long.parseLong(this.adapter.notices.get(this.position).getNoticeId());
            int type = Integer.parseInt(this.adapter.notices.get(this.position).getType());
            long timestamp = Long.parseLong(this.adapter.notices.get(this.position).getTimestamp());
            // Checking first means an already read notice is neither saved again nor broadcast.
            if(ReadedMsgDao.getInstance().isUnReadMsg(noticeId, type, timestamp)) {
                ReadedMsgDao.getInstance().save(new ReadedMsg(noticeId, type, timestamp));
                BroadcastSender.getInstance().sendNoticeReadStatus(type);
            }
        } catch (Exception e) {
            // Any failure while marking is only printed, and the detail screen still opens.
            e.printStackTrace();
        }

        // The row's badge is not changed here; the next bind reads it again from the DAO.
        Intent noticedetailIntent = new Intent(this.adapter.activity, NoticeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", this.adapter.notices.get(this.position));
        noticedetailIntent.putExtras(bundle);
        this.adapter.activity.startActivity(noticedetailIntent);
    }
}
