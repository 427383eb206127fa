package com.ixnolia.yxt.garden.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixnolia.yxt.garden.R;

/**
 * Bottom dialog of an editor's picture grid: camera, album or cancel. The creating Context is told
 * the choice if it implements PhotoPickerListener; the editor then starts the camera or the album
 * picker and takes in its result.
 */
public class PhotoPickerDialog extends Dialog implements View.OnClickListener {
    private final Context context;

    public PhotoPickerDialog(Context ctx) {
        super(ctx, R.style.dialog_with_alpha);
        context = ctx;
        setContentView(R.layout.dialog_photo_picker);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (context instanceof PhotoPickerListener) {
            if (view.getId() == R.id.tv_take_photo) {
                ((PhotoPickerListener) context).onTakePhotoClick();
            } else if (view.getId() == R.id.tv_album) {
                ((PhotoPickerListener) context).onAddImageClick();
            }
        }
    }
}
