/*
 * Collects feedback text and up to nine images, then submits them on a background thread as type
 * "5" with an empty title. It shares AppState.selectedImages with other screens: initViews clears
 * it, the gallery picker and camera results add to it, and onResume refreshes the grid adapter
 * from it. handleMessage waits for an upload-finished message whose count matches the list before
 * calling publishPost, and onTaskSuccess clears the list and closes the screen.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.garden.adapter.photo.PublishAdapter;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.view.PhotoPickerListener;

import java.io.File;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements PhotoPickerListener {

	private EditText feedbackEditText;
	private GridView imageGridView;
	private PublishAdapter imageAdapter;

	/**
	 * Sent as the timestamp argument, as a decimal string of milliseconds.
	 */
	Long startTime = System.currentTimeMillis();

	// 退出接收返回信息标志
	boolean exited = false;

	/**
	 * Matched through its hashCode against Message.what in handleMessage.
	 */
	final private String uploadFinishCmd = "CMD_OSS_PIC_UPLOAD_FINISH";

	private String photoPath = "";

	private void publishPost(String classIds, String ossPics, String userId,
			String type, String serverTitle, String serverContent, String timestamp) {

		showProgress("图片上传已完成,正在发布帖子...", 20, false, false);

		new Thread(new FeedbackSubmitTask(
				FeedbackActivity.this, classIds, userId, type,
				serverTitle, serverContent, timestamp)).start();
	}

	final boolean checkInput() {
		// The text is trimmed before the checks, so surrounding spaces do not count; for example,
		// "  ok  " trims to 2 characters and fails the 4-1000 range.
		String feedback = feedbackEditText.getText().toString().trim();
		if (StringUtils.isEmpty(feedback)) {
			ToastUtil.show(this, "请输入反馈内容");
			feedbackEditText.requestFocus();
			return false;
		} else if (feedback.length() < 4 || feedback.length() > 1000) {
			ToastUtil.show(this, "内容长度有误:4-1000位");
			feedbackEditText.requestFocus();
			return false;
		}  else
			return true;
	}

	final int getImageCount() {
		return AppState.selectedImages == null ? 0
				: AppState.selectedImages.size();
	}

	/**
	 * Returns the room left under the nine-image cap, clamped at 0; for example, 4 selected gives
	 * 5.
	 */
	private int getRemainingImageSlots() {
		int size = 9 - AppState.selectedImages.size();
		if (size < 0) {
			return 0;
		} else {
			return size;
		}
	}

	private void refreshImageAdapter() {
		// Relies on imageAdapter being set, which onCreate ensures by calling initViews before
		// onResume runs.
		imageAdapter.setImages(AppState.selectedImages);
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onTaskSuccess() {
		ToastUtil.show(this, "意见反馈成功");
		// The shared list is emptied so the next screen does not inherit these images.
		AppState.selectedImages.clear();
		finish();
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == uploadFinishCmd.hashCode()) {
			// obj is read as the uploaded image count. A mismatch with the selection shows an
			// error and stops without posting.
			if ((int) msg.obj != AppState.selectedImages.size()) {
				showToast("图片上传失败,请稍后再试.");
				hideProgress();
			} else {
				publishPost(
						"",
						"",
						App.session.getUserId() + "",
						"5" , "",
						feedbackEditText.getText().toString(), // 内容
						"" + startTime);
			}
		}
	}

	@Override
	protected void onFinishing() {
		exited = true;
		super.onFinishing();
	}

	public void initViews() {
		// Clears the shared list so images picked on another screen do not appear here.
		AppState.selectedImages.clear();

		imageGridView = (GridView) findViewById(R.id.gridview);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new PublishAdapter(FeedbackActivity.this,
				AppState.selectedImages);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new FeedbackItemClickListener(this));

		findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitListener(this));
		
		feedbackEditText = (EditText) findViewById(R.id.et_feedback);
	}


	@Override
	public void onAddImageClick() {
		Intent intent = new Intent(this, ImageBucketChooseActivity.class);
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", getRemainingImageSlots());
		startActivityForResult(intent, 256);
	}

	@Override
	public void onTakePhotoClick() {
		takePhoto();
		
	}
	
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Naming the file by the current millisecond gives each capture its own file. Missing
		// parent folders are created, and an existing file with that name is deleted.
		File myImg = new File(Environment.getExternalStorageDirectory()+"/myimage/",System.currentTimeMillis()+".jpg");
		if (!myImg.exists()) {
			myImg.getParentFile().mkdirs();
		}else if (myImg.exists()) {
			myImg.delete();
		}
		// Kept so the camera result branch in onActivityResult knows which file to add.
		photoPath=myImg.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myImg));  
		// 调用系统照相机
		startActivityForResult(intent,
				0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 0:
			// A photo is added only while fewer than nine images are selected and the camera
			// returned RESULT_OK.
			if(AppState.selectedImages.size()<9){
				if(resultCode == RESULT_OK){
					if(!TextUtils.isEmpty(photoPath)){
						Item item=new Item();
						item.value=photoPath;
						AppState.selectedImages.add(item);
					}
				}
			}
			break;
		}
		
		// Tests resultCode 256 from the gallery picker; onResume is called to reload the grid with
		// the added images.
		if (resultCode == 256) {
			List<Item> paths = (List<Item>) data.getSerializableExtra("EXTRA_IMAGE_LIST");
			if (paths != null) {
				AppState.selectedImages.addAll(paths);
				onResume();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Keeps the keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitle(getString(R.string.feedback));
		initViews();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        refreshImageAdapter();
    }
	
	
}
