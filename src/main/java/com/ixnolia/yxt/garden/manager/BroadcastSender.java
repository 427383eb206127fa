/*
 * Sends app-wide broadcast intents that tell screens to refresh. Each method builds an intent with
 * a fixed action string and at most one extra, then sends it through App.context. When that
 * context is null the call silently does nothing, and nothing is queued for later.
 */
package com.ixnolia.yxt.garden.manager;

import android.content.Intent;

import com.ixnolia.yxt.garden.App;

public class BroadcastSender {
	
	private static BroadcastSender instance;
	/**
	 * Lazily created singleton that holds no state.
	 */
	public static BroadcastSender getInstance(){
		if(instance == null){
			instance = new BroadcastSender();
		}
		return instance;
	}
	
	/**
	 * 发送刷新班级成员数量广播
	 */
	public void sendMemberTotal(int total){
		// Receivers read the number from the "total" int extra.
		if(App.context != null){
			Intent intent = new Intent("REFRESH_MEMBER_TOTAL");
			intent.putExtra("total", total);
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * 发送刷新班级名称广播
	 */
	public void sendClassNameChanged(String className){
		if(App.context != null){
			Intent intent = new Intent("REFRESH_CLASS_NAME");
			// The new name travels in the "className" string extra.
			intent.putExtra("className", className);
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * 发送刷新用户信息广播
	 */
	public void sendUserInfoRefresh(){
		if(App.context != null){
			Intent intent = new Intent("REFRESH_USERINFO");
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * Receivers read the message type from the "msgType" int extra.
	 */
	public void sendUnreadMsgRemind(int msgType){
		if(App.context != null){
			Intent intent = new Intent("REFRESH_UNREAD_MSG_REMIND");
			intent.putExtra("msgType", msgType);
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * 发送刷新我的发布广播
	 */
	public void sendMyPostRefresh(){
		if(App.context != null){
			Intent intent = new Intent("REFRESH_MY_POST");
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * Uses the same "msgType" extra key as sendUnreadMsgRemind but a different action.
	 */
	public void sendNoticeReadStatus(int msgType){
		if(App.context != null){
			Intent intent = new Intent("REFRESH_NOTICE_READ_STATUS");
			intent.putExtra("msgType", msgType);
			App.context.sendBroadcast(intent);
		}
	}
}
