/*
 * Composes and publishes a circle post with a title, content and up to 9 images held in the shared
 * AppState.selectedImages list. Images come from the album chooser or the camera and show in a
 * grid through PublishAdapter. Submitting starts an image upload; when its finish message reports
 * as many images as are selected, publishPost starts CreatePostTask, and success clears the list,
 * sets result 512 and closes the screen.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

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
import android.widget.GridView;

import com.comprj.base.BaseActivity;
import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.garden.adapter.photo.PublishAdapter;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.view.PhotoPickerListener;

import java.io.File;
import java.util.List;

public class CreatPostsActivity extends BaseActivity implements PhotoPickerListener
{

	public CreatPostsActivity()
	{
		requestTime = Long.valueOf(System.currentTimeMillis());
		uploadCancelled = false;
		uploadFinishAction = "CMD_OSS_PIC_UPLOAD_FINISH";
		photoPath = "";
	}

	/**
	 * Called from handleMessage once all images are uploaded; a new progress message is shown
	 * before CreatePostTask starts.
	 */
	private void publishPost(String classIds, String babyId, String kinderId, String noticeType, String title, String content, String timestamp)
	{
		showProgress("\u56FE\u7247\u4E0A\u4F20\u5DF2\u5B8C\u6210,\u6B63\u5728\u53D1\u5E03\u5E16\u5B50...", 20, false, false);
		(new Thread(new CreatePostTask(this, classIds,babyId,kinderId,noticeType,title,content,timestamp))).start();
	}

	final boolean validateInput()
	{
		// Title and content are trimmed before checking, so spaces alone count as empty; e.g. a
		// 1-character title or a 3-character content fails, while 2 to 20 and 4 to 1000 characters
		// pass.
		String s = titleInput.getText().toString().trim();
		if(StringUtils.isEmpty(s))
		{
			ToastUtil.show(this, "\u8BF7\u8F93\u5165\u6807\u9898");
			titleInput.requestFocus();
			return false;
		}
		if(s.length() < 2 || s.length() > 20)
		{
			ToastUtil.show(this, "\u6807\u9898\u957F\u5EA6\u6709\u8BEF:2-20\u4F4D");
			titleInput.requestFocus();
			return false;
		}
		s = contentInput.getText().toString().trim();
		if(StringUtils.isEmpty(s))
		{
			ToastUtil.show(this, "\u8BF7\u8F93\u5165\u5185\u5BB9");
			contentInput.requestFocus();
			return false;
		}
		if(s.length() < 4 || s.length() > 1000)
		{
			ToastUtil.show(this, "\u5185\u5BB9\u957F\u5EA6\u6709\u8BEF:4-1000\u4F4D");
			contentInput.requestFocus();
			return false;
		} else
		{
			return true;
		}
	}

	final int imageCount()
	{
		if(com.ixnolia.yxt.garden.AppState.selectedImages == null)
			return 0;
		else
			return com.ixnolia.yxt.garden.AppState.selectedImages.size();
	}

	// At most 9 images per post
	private int remainingImageSlots()
	{
		// Example: 7 selected images leave 2 slots; 11 would give -2, which is clamped to 0 so the
		// chooser is never given a negative count.
		int i = 9 - com.ixnolia.yxt.garden.AppState.selectedImages.size();
		int j = i;
		if(i < 0)
			j = 0;
		return j;
	}

	private void refreshImageAdapter()
	{
		imageAdapter.setImages(com.ixnolia.yxt.garden.AppState.selectedImages);
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onTaskSuccess()
	{
		ToastUtil.show(this, "\u5E16\u5B50\u53D1\u5E03\u6210\u529F");
		com.ixnolia.yxt.garden.AppState.selectedImages.clear();
		// MyCirclePostsActivity reloads its fragment when it receives result 512.
		setResult(512);
		finish();
	}

	@Override
	protected void handleMessage(Message message)
	{
		if(message.what == uploadFinishAction.hashCode())
		{
			// message.obj is an Integer count of uploaded images; any mismatch with the selected
			// count, e.g. 2 of 3, shows a toast and hides progress instead of publishing.
			if(((Integer)message.obj).intValue() != com.ixnolia.yxt.garden.AppState.selectedImages.size())
			{
				showToast("\u56FE\u7247\u4E0A\u4F20\u5931\u8D25,\u8BF7\u7A0D\u540E\u518D\u8BD5.");
				hideProgress();
			} else
			{
				String s = titleInput.getText().toString();
				String s1 = contentInput.getText().toString();
				// The timestamp sent is requestTime as a decimal string, the value stamped when
				// the send action ran.
				publishPost("", "", "", "4", s, s1, requestTime + "");
			}
		}
	}

	@Override
	protected void onProgressCancel()
	{
		// The flag stays true until CreatePostsSubmitListener resets it at the next send.
		uploadCancelled = true;
		super.onProgressCancel();
	}

	public void initImageGrid()
	{
		// Clearing first makes the grid start empty even if another screen left images in the
		// shared list.
		com.ixnolia.yxt.garden.AppState.selectedImages.clear();
		imageGrid = (GridView)findViewById(R.id.gridview);
		// A transparent selector hides the grid's selection highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new PublishAdapter(this, com.ixnolia.yxt.garden.AppState.selectedImages);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new PostImageItemClickListener(this));
	}

	@Override
	public void onAddImageClick()
	{
		Intent intent = new Intent(this, ImageBucketChooseActivity.class);
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", remainingImageSlots());
		startActivityForResult(intent, 256);
	}

	@Override
	public void onTakePhotoClick()
	{
		openCamera();
	}

	public void openCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo file is named by the current millisecond under a myimage folder on external
		// storage; parent folders are created when the file is absent, and an existing file of
		// that name is deleted.
		File file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/myimage/").toString(), (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString());
		if(!file.exists())
			file.getParentFile().mkdirs();
		else
		if(file.exists())
			file.delete();
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
		case 0:
			// A capture is added only when fewer than 9 images are selected, the camera returned
			// RESULT_OK and a path was recorded in openCamera.
			if(com.ixnolia.yxt.garden.AppState.selectedImages.size() < 9 && resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath))
			{
				Item item = new Item();
				item.value = photoPath;
				com.ixnolia.yxt.garden.AppState.selectedImages.add(item);
			}
			break;
		default:
			break;
		}
		// This checks the result code, not the request code, so it runs for any request; the
		// chooser's list is appended and onResume refreshes the grid.
		if(resultCode == 256)
		{
			List list = (List)data.getSerializableExtra("EXTRA_IMAGE_LIST");
			if(list != null)
			{
				com.ixnolia.yxt.garden.AppState.selectedImages.addAll(list);
				onResume();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_creat_posts);
		setLeftIconVisibility(View.GONE);
		setTitleText("\u53D1\u5E16");
		setLeftText("\u53D6\u6D88");
		setRightText("\u53D1\u9001");
		setRightListener(new CreatePostsSubmitListener(this));
		titleInput = (EditText)findViewById(R.id.et_title);
		contentInput = (EditText)findViewById(R.id.et_content);
		initImageGrid();
	}

	protected void onResume()
	{
		super.onResume();
		refreshImageAdapter();
	}

	EditText titleInput;
	EditText contentInput;
	private GridView imageGrid;
	private PublishAdapter imageAdapter;
	Long requestTime;
	boolean uploadCancelled;
	private final String uploadFinishAction;
	private String photoPath;
	
}
