/*
 * Lets a user write a notice whose type comes from the "noticeType" extra, attach up to nine
 * images and, for type "3", choose classes, then publishes it on a background thread. Images live
 * in the shared AppState.selectedImages list: initViews clears it, the gallery picker and camera
 * results add to it, and onResume pushes it into the grid adapter. Chosen classes come back
 * through onActivityResult and are kept as ClassItemView children of classListLayout. When an
 * upload-finished message arrives, handleMessage checks the uploaded count, builds the class id
 * field for the type and calls publishNotice; onTaskSuccess then clears the list and finishes with
 * result 512.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.garden.adapter.photo.PublishAdapter;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.view.ClassItemView;
import com.ixnolia.yxt.garden.view.PhotoPickerListener;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

import java.io.File;
import java.util.List;

public class CreatNoticeActivity extends BaseActivity implements PhotoPickerListener {
	/**
	 * Defaults to "1" and is replaced in onCreate from the intent. "3" shows the add-class row and
	 * requires a class, and "10" hides the title row.
	 */
	String noticeType="1";
	// 选择班级
	LinearLayout classListLayout,titleLayout;
	ImageView addClassIcon;

	private EditText titleEditText;
	private EditText contentEditText;
	private NoScroolGridView imageGridView;
	private PublishAdapter imageAdapter;

	/**
	 * Stamped again on each submit and sent as decimal milliseconds through "" + startTime.
	 */
	Long startTime = System.currentTimeMillis();

	// 退出接收返回信息标志
	boolean exited = false;

	/**
	 * Matched by its hashCode against Message.what in handleMessage, so a sender must post that
	 * same hash.
	 */
	final private String uploadFinishCmd = "CMD_OSS_PIC_UPLOAD_FINISH";

	/**
	 * Set by takePhoto to the file handed to the camera; the request 0 result in onActivityResult
	 * adds this path as an image.
	 */
	private String photoPath = "";

	private void publishNotice(String classIds, String ossPics, String userId,
			String noticeType, String title, String content, String startTime) {

		showProgress("图片上传已完成,正在发布通知...", 20, false, false);

		new Thread(new CreateNoticeTask(
				CreatNoticeActivity.this, classIds, ossPics, userId,
				noticeType, title, content, startTime)).start();
	}

	/**
	 * The text is not trimmed, so spaces count toward the limits; for example, a 3-character
	 * content fails the 4-1000 check. The title is skipped for type "10" because onCreate hides
	 * its row.
	 */
	final boolean checkInput() {
		if(!noticeType.equals("10")){
		String title = titleEditText.getText().toString();
		if (StringUtils.isEmpty(title)) {
			ToastUtil.show(this, "请输入标题");
			titleEditText.requestFocus();
			return false;
		}  else if (title.length() < 2 || title.length() > 20) {
			ToastUtil.show(this, "标题长度有误:2-20位");
			titleEditText.requestFocus();
			return false;
		}

		}
		String content = contentEditText.getText().toString();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.show(this, "请输入内容");
			contentEditText.requestFocus();
			return false;
		} else if (content.length() < 4 || content.length() > 1000) {
			ToastUtil.show(this, "内容长度有误:4-1000位");
			contentEditText.requestFocus();
			return false;
		} else if( noticeType.equals("3")&&classListLayout.getChildCount()==0){
			ToastUtil.show(this, "请选择班级");
			return false;
			
		} else
			return true;
	}

	final int getImageCount() {
		return AppState.selectedImages == null ? 0
				: AppState.selectedImages.size();
	}
	
	/**
	 * Caps attachments at nine. With 3 selected it returns 6, and with 10 selected it clamps to 0
	 * instead of going negative.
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
		// The guard is needed because onCreate calls initViews only when the intent carries
		// noticeType, so onResume can run with no adapter.
		if (imageAdapter != null) {
			imageAdapter.setImages(AppState.selectedImages);
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onTaskSuccess() {
		ToastUtil.show(this, "发送成功");
		// The list is shared through AppState, so it is emptied before leaving, and 512 is the
		// result code the caller receives.
		AppState.selectedImages.clear();
		setResult(512);
		finish();
	}

	@Override
	protected void handleMessage(Message msg) {
		// msg.obj is unboxed as an int count of uploaded images. Any mismatch with the selected
		// list stops publishing and closes the progress dialog.
		if (msg.what == uploadFinishCmd.hashCode()) {
			if ((int) msg.obj != AppState.selectedImages.size()) {
				showToast("图片上传失败,请稍后再试.");
				hideProgress();
			} else {
				/*
				 * 这里开始判断状态
				 */

				if (noticeType.equals("1")) {
					publishNotice("", "", App.session.getUserId() + "",
							noticeType , titleEditText.getText().toString(), // 标题
							contentEditText.getText().toString(), // 内容
							"" + startTime);
				} else if (noticeType.equals("2")) {
					publishNotice("", "", App.session.getUserId() + "",
							noticeType , titleEditText.getText().toString(), // 标题
							contentEditText.getText().toString(), // 内容
							"" + startTime);
				} else if (noticeType.equals("3")) {
					// 以逗号包围拼接所选班级的id
					String classids=",";
					// With class ids 12 and 15 this yields ",12,15,".
					for(int i=0;i<this.classListLayout.getChildCount();i++){
						ClassItemView view=(ClassItemView) this.classListLayout.getChildAt(i);
						classids=classids+view.getClassId()+",";
					}
	
					publishNotice(classids, "", App.session.getUserId() + "",
							noticeType , titleEditText.getText().toString(), // 标题
							contentEditText.getText().toString(), // 内容
							"" + startTime);

				} else if (noticeType.equals("10")) {
					// Type "10" sends the class at AppState.currentClassIndex, with an empty title
					// and the typed content.
					publishNotice("" + App.session.getClassList().get(AppState.currentClassIndex).getClassId(), "", App.session.getUserId() + "",
							noticeType , "", contentEditText.getText().toString(), "" + startTime);
				}

				

			}
		}
	}

	@Override
	protected void onFinishing() {
		// Records that the screen is being left before BaseActivity's own finishing steps run.
		exited = true;
		super.onFinishing();
	}

	public void initViews() {
		// Each screen starts with no images, since the shared list may still hold picks made
		// elsewhere.
		AppState.selectedImages.clear();


		
		imageGridView = (NoScroolGridView) findViewById(R.id.gridview);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new PublishAdapter(CreatNoticeActivity.this,
				AppState.selectedImages);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new CreateNoticeItemClickListener(this));

		// The title bar's right button, labelled in onCreate, starts the submission.
		this.setRightListener(new CreateNoticeSubmitListener(this));
		
		titleEditText = (EditText) findViewById(R.id.et_title);
		contentEditText = (EditText) findViewById(R.id.et_content);
	}


	@Override
	public void onAddImageClick() {
		Intent intent = new Intent(this, ImageBucketChooseActivity.class);
		// The picker is told how many more images fit, so the total stays within nine.
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", getRemainingImageSlots());
		startActivityForResult(intent, 256);
	}

	@Override
	public void onTakePhotoClick() {
		takePhoto();
		
	}
	
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Naming the file by the current millisecond gives each capture its own file. The parent
		// folder is created on first use, and an existing file with that name is deleted.
		File myImg = new File(Environment.getExternalStorageDirectory()+"/myimage/",System.currentTimeMillis()+".jpg");
		if (!myImg.exists()) {
			myImg.getParentFile().mkdirs();
		}else if (myImg.exists()) {
			myImg.delete();
		}
		photoPath=myImg.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myImg));  
		// 调用系统照相机
		startActivityForResult(intent,
				0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		// For a camera result, a photo is added only while fewer than nine images are selected and
		// the capture returned RESULT_OK. A cancelled capture leaves the list unchanged.
		switch (requestCode) {
		case 0:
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
		

		
		// These branches test resultCode, not requestCode: 256 carries a picked image list and 257
		// means the class selection changed. onResume is called to push the new images into the
		// grid.
		if (resultCode == 256) {
			List<Item> paths = (List<Item>) data.getSerializableExtra("EXTRA_IMAGE_LIST");
			if (paths != null) {
				AppState.selectedImages.addAll(paths);
				onResume();
			}
		}else if(resultCode == 257){
			// Rebuilds the class views from scratch using every session class still flagged as
			// selected, so the layout mirrors the selection state.
			classListLayout.removeAllViews();
			for(int i=0;i<App.session.getClassList().size();i++){
				if(App.session.getClassList().get(i).isSelected()){
					
					ClassItemView view=new ClassItemView(this, 
							App.session.getClassList().get(i).getClassId()+"", App.session.getClassList().get(i).getClassName());
					classListLayout.addView(view);
				}
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_notice);
		setRightText("发送");
		Bundle extras = getIntent().getExtras();
		// Views are looked up and initViews runs only when noticeType is present; otherwise
		// noticeType stays "1" and no input field is bound.
		if (extras != null && extras.containsKey("noticeType")) {
			noticeType=extras.getString("noticeType");
			if (extras != null && extras.containsKey("title")) {
				setTitle("发送"+extras.getString("title"));
			}
			
			titleLayout=(LinearLayout) findViewById(R.id.layout_title);
			classListLayout=(LinearLayout) findViewById(R.id.layout_classList);
			addClassIcon=(ImageView) findViewById(R.id.iv_add_class);
			// Clears earlier selection flags on all session classes, so the class choice starts
			// empty.
			for(int i=0;i<App.session.getClassList().size();i++){
				App.session.getClassList().get(i).setSelected(false);
			}
			
			addClassIcon.setOnClickListener(new OpenClassSelectListener(this));
			
			if(!noticeType.equals("3")){
				findViewById(R.id.layout_add_class).setVisibility(View.GONE);
			}
			
			if(noticeType.equals("10")){
				findViewById(R.id.layout_title).setVisibility(View.GONE);
			}
			
			initViews();
		}
		
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        refreshImageAdapter();
    }
	
	
}
