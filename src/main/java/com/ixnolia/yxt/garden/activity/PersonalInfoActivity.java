/*
 * Lets the user replace their avatar and opens the screens that change the name and the phone. A
 * tap on the avatar row opens PhotoPickerDialog, which calls back onAddImageClick or
 * onTakePhotoClick. Both start an activity for result, and onActivityResult turns the chosen or
 * captured file into an upload on a worker thread through uploadIcon. UploadIconTask then calls
 * submitInfo. Success ends in onTaskSuccess, and a message with what 256 shows the upload-failure
 * toast. photoPath is the state shared between starting the camera and reading its result.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.garden.manager.BroadcastSender;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.view.PhotoPickerListener;
import com.ixnolia.yxt.garden.view.PhotoPickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The user's own data: the avatar (picked from the albums or taken with the camera, then
 * uploaded), the name (NameEditActivity) and the bound phone (ModifyPhoneActivity).
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, PhotoPickerListener {
    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    /**
     * Path of the file the camera is asked to write. It is set just before the capture starts and
     * read when a result with request code 0 comes back, and it stays empty until a photo has been
     * requested.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setTitleText(getString(R.string.settings_personal_info));
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        phoneView = (TextView) findViewById(R.id.tv_user_phone);
        findViewById(R.id.layout_avatar).setOnClickListener(this);
        findViewById(R.id.layout_name).setOnClickListener(this);
        findViewById(R.id.layout_phone).setOnClickListener(this);
    }

    /**
     * The name and phone are changed on other screens, so they are shown anew on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nameView.setText(App.session.getUserName());
        // Concatenating with "" makes a String whatever type getPhoneNum returns, so the
        // CharSequence overload of setText is used.
        phoneView.setText(App.session.getPhoneNum() + "");
        // The avatar is reloaded on every resume too, so a change made elsewhere shows here.
        ImageLoader.getInstance().displayImage(App.session.getIcon(), avatarView, App.getImageOptions());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_avatar) {
            new PhotoPickerDialog(this).show();
        } else if (v.getId() == R.id.layout_name) {
            // no "type": NameEditActivity changes the user's own name
            startActivity(new Intent(this, NameEditActivity.class).putExtra("name", App.session.getUserName()));
        } else {
            // Any other view using this listener, here only layout_phone, opens the phone change.
            startActivity(new Intent(this, ModifyPhoneActivity.class));
        }
    }

    @Override
    public void onAddImageClick() {
        // Uses request code 256 and passes 1 as EXTRA_CAN_ADD_IMAGE_SIZE; onActivityResult uploads
        // only the first image of the returned list.
        startActivityForResult(new Intent(this, ImageBucketChooseActivity.class).putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 1), 256);
    }

    @Override
    public void onTakePhotoClick() {
        // The file name is the current time in milliseconds plus .jpg, under a myimage folder on
        // external storage, so each capture gets a new name.
        File output = new File(Environment.getExternalStorageDirectory() + "/myimage/", System.currentTimeMillis() + ".jpg");
        // mkdirs creates the folder on first use, so the camera has somewhere to write the file.
        output.getParentFile().mkdirs();
        // Stored before the camera starts because onActivityResult uploads from this path, not
        // from anything in the returned intent.
        photoPath = output.getPath();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the camera; a cancelled capture, meaning any result other than RESULT_OK,
        // uploads nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            uploadIcon(new File(photoPath));
        } else if (resultCode == 256) {
            // The list holds Item objects whose value is a file path; an empty or absent list
            // uploads nothing.
            List<Item> images = (List<Item>) data.getSerializableExtra("EXTRA_IMAGE_LIST");
            if (images != null && !images.isEmpty()) {
                uploadIcon(new File(images.get(0).value));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadIcon(File file) {
        // handleMessage hides this progress on what 256.
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new UploadIconTask(this, file)).start();
    }

    /**
     * Called by UploadIconTask on its worker thread once the file is stored: tells the server.
     */
    void submitInfo() {
        // run() is called directly rather than on a new thread, so the server call stays on the
        // upload worker thread that called submitInfo.
        new ModifyUserIconTask(this).run();
    }

    @Override
    protected void onTaskSuccess() {
        // Shows the icon now held in App.session, then broadcasts a user-info refresh so other
        // screens can reload it.
        ImageLoader.getInstance().displayImage(App.session.getIcon(), avatarView, App.getImageOptions());
        BroadcastSender.getInstance().sendUserInfoRefresh();
    }

    @Override
    protected void handleMessage(Message msg) {
        // This override handles only 256 and does not call super.handleMessage, so every other
        // what is dropped here.
        if (msg.what == 256) {
            hideProgress();
            ToastUtil.show(this, R.string.settings_upload_fail);
        }
    }
}
