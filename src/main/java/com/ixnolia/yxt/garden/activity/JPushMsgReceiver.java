/*
 * Handles a push broadcast in three steps: it parses the EXTRA_EXTRA JSON, saves one unread row
 * through JPushMsgDao, and broadcasts the type so that open screens can recount.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

/**
 * Receives the push client's custom messages: stores the message's type and the id it is about
 * (member id for 7/8, module id for 15) as an unread push, then asks the screens to refresh
 * their unread dots.
 */
public class JPushMsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		JsonObject extra = JsonParser.parseString(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)).getAsJsonObject();
		int type = extra.get("type").getAsInt();
		// The row is inserted before the broadcast, so a screen that recounts in response, such as
		// MainActivity's updateUnreadRemind counting types 7, 8 and 15, already sees it.
		JPushMsgDao.getInstance().insert(extra.get("msgId").getAsLong(), type);
		BroadcastSender.getInstance().sendUnreadMsgRemind(type);
	}

}
