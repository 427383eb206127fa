/*
 * Highlights the selected tab. On every change all four icons and titles are reset to their plain
 * drawables and gray text. The tab that matches the tag then gets its focus drawable and its own
 * colour. Because of the reset, the previously selected tab never needs to be tracked.
 */
package com.ixnolia.yxt.garden.activity;

import android.widget.TabHost;

import com.ixnolia.yxt.garden.R;

class MainActivityTabChangeListener implements TabHost.OnTabChangeListener {
	
	final MainActivity activity;
	

	MainActivityTabChangeListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tag) {
		// Reset step. Without it, every tab visited would stay highlighted.
		activity.activitiesIcon.setBackgroundResource(R.drawable.icon_activities);
		activity.messageIcon.setBackgroundResource(R.drawable.icon_message);
		activity.classIcon.setBackgroundResource(R.drawable.icon_class);
		activity.eduCircleIcon.setBackgroundResource(R.drawable.icon_edu_circle);
		
		activity.activitiesTitle.setTextColor(activity.getResources().getColor(R.color.colGray));
	    activity.messageTitle.setTextColor(activity.getResources().getColor(R.color.colGray));
	    activity.classTitle.setTextColor(activity.getResources().getColor(R.color.colGray));
	    activity.eduCircleTitle.setTextColor(activity.getResources().getColor(R.color.colGray));
	    
	    // Tags are matched exactly. The tag "resource" highlights the class icon and title, and an
	    // unknown tag leaves every tab in the reset state.
	    if(tag.equals("activities")){
	    	activity.activitiesIcon.setBackgroundResource(R.drawable.icon_activities_foucus);
	    	activity.activitiesTitle.setTextColor(activity.getResources().getColor(R.color.colDepGreen));
	    	
	    }else if(tag.equals("message")){
	    	activity.messageIcon.setBackgroundResource(R.drawable.icon_message_foucus);
	    	activity.messageTitle.setTextColor(activity.getResources().getColor(R.color.colDepRed));
	    }else if(tag.equals("resource")){
	    	activity.classIcon.setBackgroundResource(R.drawable.icon_class_foucus);
	    	activity.classTitle.setTextColor(activity.getResources().getColor(R.color.colDepBlue));
	    }else if(tag.equals("eduCircle")){
	    	activity.eduCircleIcon.setBackgroundResource(R.drawable.icon_edu_circle_foucus);
	    	activity.eduCircleTitle.setTextColor(activity.getResources().getColor(R.color.colDepPurple));
	    }
		
	}

}
