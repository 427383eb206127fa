package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.garden.view.PhotoPickerDialog;

import java.io.Serializable;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyKinderInfoActivity activity;

    ImageItemClickListener(ModifyKinderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has one extra cell after the images. Its position equals the image count, and
        // it opens the picker.
        if (position == activity.getImageCount()) {
            // click the last one, add new picture
            new PhotoPickerDialog(activity).show();
        } else {
            // preview target picture
            Intent intent = new Intent(activity, ImageZoomActivity.class);
            // The list object itself must implement Serializable, or the cast throws
            // ClassCastException.
            intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.imageList);
            // The position indexes imageList directly, so the grid order must match that
            // list.
            intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
            activity.startActivity(intent);
        }
    }
}
