package com.ixnolia.yxt.garden.activity;

import android.view.View;

import com.ixnolia.yxt.garden.App;

class CreateClassClickListener
	implements android.view.View.OnClickListener
{

	CreateClassClickListener(CreatClassActiity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// Creates nothing unless validation passes; App.session must already be set, since its
		// garden code is read here.
		if(activity.validateInput())
			activity.createClass(App.session.getKinderCode(), activity.classNameEdit.getText().toString(), activity.classCodeEdit.getText().toString());
	}

	final CreatClassActiity activity;
}
