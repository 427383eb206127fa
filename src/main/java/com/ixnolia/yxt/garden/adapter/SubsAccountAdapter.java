/*
 * Lists sub-accounts and runs their delete flow. In edit mode each row shows a delete icon and a
 * delete button at alpha 0. Tapping the icon (DeleteClickListener) rotates it a quarter turn and
 * fades the button in or out. Tapping the fully opaque button (ConfirmDeleteListener) calls
 * confirmDelete, whose dialog passes a positive answer to the activity's deleteAccount through
 * DeleteDialogListener. The button's alpha property is the shared state; FadeInListener,
 * FadeOutListener and getView set it to 1 or 0, so fadeToggle and the confirm check can read it.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.comprj.util.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SubsAccountAdapter extends BaseAdapter {
	/**
	 * Length of every rotate and fade in milliseconds, since setDuration takes milliseconds.
	 */
	final int animDuration;
	Context context;
	private LayoutInflater inflater;
	private List<UserInfo> accounts;
	private boolean editMode;

	public SubsAccountAdapter(Context context) {
		super();
		this.animDuration = 200;
		this.context = null;
		this.inflater = null;
		this.accounts = new ArrayList<UserInfo>();
		this.editMode = false;
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	void confirmDelete(String uid) {
		AlertDialog dialog = DialogUtil.createDialog(context, "系统提醒", "确定要删除?",
				new DeleteDialogListener(this, uid), "确定", "取消");
		// Back and outside touches do not close the dialog, so the user answers with a button,
		// which DeleteDialogListener receives along with the uid fixed when the dialog was made.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * The selected flag records whether the icon is expanded. Expanding leaves rotation at 0, and
	 * fillAfter holds the animation's 90 degrees. Collapsing sets rotation to 90 and animates by
	 * -90, ending at 90 - 90 = 0. RELATIVE_TO_SELF with 0.5 centres the turn on the view itself.
	 */
	public void toggleExpand(View view) {
		if(!view.isSelected()) {
			view.setSelected(true);
			view.setRotation(0f);
			RotateAnimation r = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			r.setRepeatCount(0);
			r.setDuration(this.animDuration);
			r.setFillAfter(true);
			r.setInterpolator(new LinearInterpolator());
			view.setAnimation(r);
			view.startAnimation(r);
		} else {
			view.setSelected(false);
			// After this collapse the rotation property stays at 90 while the filled -90 animation
			// offsets it, so clearing the animation alone would show the icon turned; getView
			// resets both.
			view.setRotation(90f);
			RotateAnimation r = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			r.setRepeatCount(0);
			r.setDuration(this.animDuration);
			r.setFillAfter(true);
			r.setInterpolator(new LinearInterpolator());
			view.setAnimation(r);
			view.startAnimation(r);
		}
	}

	/**
	 * Unlike the other adapters here, this setter refreshes the list itself.
	 */
	public void setAccounts(List<UserInfo> accounts) {
		this.accounts = accounts;
		this.notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		this.notifyDataSetChanged();
	}

	/**
	 * Reads the alpha property, not the animation, to decide the direction: 0 fades in, 1 fades
	 * out, and any other value starts nothing. Because FadeOutListener keeps alpha at 1 until the
	 * fade ends, a second tap during a fade-out starts another fade-out.
	 */
	public void fadeToggle(View view) {
		if(view.getAlpha() == 0.0f) {
			AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
			alpha.setRepeatCount(0);
			alpha.setDuration(this.animDuration);
			alpha.setAnimationListener(new FadeInListener(this, view));
			alpha.setFillAfter(true);
			view.setAnimation(alpha);
			view.startAnimation(alpha);
		} else if(view.getAlpha() == 1.0f) {
			AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
			alpha.setRepeatCount(0);
			alpha.setDuration(this.animDuration);
			alpha.setAnimationListener(new FadeOutListener(this, view));
			alpha.setFillAfter(true);
			view.setAnimation(alpha);
			view.startAnimation(alpha);
		}
	}

	@Override
	public int getCount() {
		return this.accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder = null;
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_subs_account, null);
			holder = new AccountViewHolder(this);
			holder.avatar = (RoundedImageView)convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tel = (TextView)convertView.findViewById(R.id.tv_tel);
			holder.deleteIcon = (ImageView)convertView.findViewById(R.id.iv_delete);
			holder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder)convertView.getTag();
		}

		UserInfo account = this.accounts.get(position);
		holder.name.setText(account.getNickname());
		holder.tel.setText(account.getMobile());
		ImageLoader.getInstance().displayImage(account.getIcon(), holder.avatar, App.getImageOptions());
		// Each bind resets the icon to unselected and unrotated, dropping its held turn, and the
		// button to alpha 0, so every row starts collapsed.
		if(this.editMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteIcon.setSelected(false);
			holder.deleteIcon.clearAnimation();
			holder.deleteIcon.setRotation(0.0f);
			// The button is visible but at alpha 0, so a tap reaches ConfirmDeleteListener and is
			// ignored until the icon fades the button in.
			holder.deleteButton.setAlpha(0.0f);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
			holder.deleteButton.setAlpha(0.0f);
			holder.deleteButton.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on each bind, so a recycled row's button confirms deleting its
		// current account.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder));
		holder.deleteButton.setOnClickListener(new ConfirmDeleteListener(this, holder, account));
		return convertView;
	}
}
