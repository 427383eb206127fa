/*
 * Grid click handler for CreatPostsActivity. The cell at index imageCount() opens the photo
 * picker, and any earlier cell opens ImageZoomActivity on the shared AppState.selectedImages list
 * at that position.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.garden.view.PhotoPickerDialog;

import java.io.Serializable;

class PostImageItemClickListener implements AdapterView.OnItemClickListener {
    final CreatPostsActivity activity;

    PostImageItemClickListener(CreatPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell after the last image is the "add image" cell
        if (position == activity.imageCount()) {
            new PhotoPickerDialog(activity).show();
        } else {
            // With three images, for example, positions 0 to 2 open the zoom view at that image
            // and position 3 opens the picker.
            Intent intent = new Intent(activity, ImageZoomActivity.class);
            // The cast to Serializable means AppState.selectedImages must hold a serializable list
            // type at runtime.
            intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.selectedImages);
            intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
            activity.startActivity(intent);
        }
    }
}
