/*
 * Handles taps on the notice image grid: the cell after the last image opens a PhotoPickerDialog,
 * and any image cell opens ImageZoomActivity over the shared selected-image list.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.garden.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.garden.view.PhotoPickerDialog;

import java.io.Serializable;

class CreateNoticeItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	CreateNoticeItemClickListener(CreatNoticeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The cell after the last image is the "add image" cell
		if(position == activity.getImageCount())
		{
			(new PhotoPickerDialog(activity)).show();
		} else
		{
			// Example: with 3 images, positions 0 to 2 open the zoom screen at that index and
			// position 3 opens the picker.
			Intent intent = new Intent(activity, ImageZoomActivity.class);
			intent.putExtra("EXTRA_IMAGE_LIST", (Serializable)com.ixnolia.yxt.garden.AppState.selectedImages);
			intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
			activity.startActivity(intent);
		}
	}

	final CreatNoticeActivity activity;
}
