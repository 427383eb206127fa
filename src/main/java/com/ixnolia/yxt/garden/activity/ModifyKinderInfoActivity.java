/*
 * Lets the user edit a kindergarten notice with text and up to nine photos, all held in the shared
 * static list AppState.imageList. Photos come from the camera or from ImageBucketChooseActivity,
 * come back through onActivityResult, and are appended to that list. onResume then pushes the list
 * into the grid adapter. When a CMD_OSS_PIC_UPLOAD_FINISH message reports as many uploaded images
 * as the list holds, publishPost runs UpdateKinderInfoTask on a background thread. onTaskSuccess
 * then clears the list, returns result 256 and finishes.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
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

public class ModifyKinderInfoActivity extends BaseActivity implements
    PhotoPickerListener {
  private EditText contentEdit;
  private GridView imageGrid;
  /**
   * Kept as "6" unless the starting intent carries a noticeType extra; it is passed unchanged to
   * UpdateKinderInfoTask.
   */
  private String noticeType = "6";
  private String content = "";
  private String photoPath = "";

  // 上传的cmd
  private final String uploadFinishCmd = "CMD_OSS_PIC_UPLOAD_FINISH";
  /**
   * Set once, when the activity instance is created, so every publish from this screen sends the
   * same value.
   */
  Long startTime = System.currentTimeMillis();
  boolean exited = false;

  private PublishAdapter imageAdapter;

  /**
   * 图片上传完成后发布内容
   */
  private void publishPost(String classId, String babyId,
                           String kinderId, String noticeType,
                           String title, String content, String timestamp) {
    showProgress("图片上传已完成,正在发布帖子...", 20, false, false);
    new Thread(new UpdateKinderInfoTask(this, classId, babyId,
        kinderId, noticeType, title, content, timestamp)).start();
  }

  final boolean checkContent() {
    boolean result = true;

    if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
      ToastUtil.show(this, "请输入内容描述");
      contentEdit.requestFocus();
      result = false;
    }
    return result;
  }

  final int getImageCount() {
    // A null list counts as zero images.
    return AppState.imageList == null ? 0 : AppState.imageList.size();
  }

  private int getRemainingImageCount() {
    // Nine minus the current count, floored at zero: 7 images give 2, and 11 give 0. The result is
    // passed to the bucket chooser as the number of images it may still add.
    int imageCount = 9 - AppState.imageList.size();
    return imageCount < 0 ? 0 : imageCount;
  }

  private void refreshImageAdapter() {
    imageAdapter.setImages(AppState.imageList);
    imageAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onTaskSuccess() {
    ToastUtil.show(this, "修改成功");
    // AppState.imageList is static, so it is cleared here so the next editing screen does not
    // start with these photos.
    AppState.imageList.clear();
    this.setResult(256);
    this.finish();
  }

  @Override
  protected void handleMessage(Message msg) {
    // Message codes are the hashCode of the command string. msg.obj holds the number of uploaded
    // images: with 3 images in the list and obj 2, the failure toast shows and nothing is
    // published.
    if (msg.what == uploadFinishCmd.hashCode()) { // 图片上传最终结果
      if ((Integer) msg.obj != AppState.imageList.size()) {
        showToast("图片上传失败,请稍后再试.");
        hideProgress();
      } else { // 上传图成功, 调用创帖接口
        // startTime, set in milliseconds when the save started, goes in as the timestamp argument,
        // as a decimal string.
        publishPost("", "", App.session.getKinderId(), noticeType, "", contentEdit
                .getText().toString(), "" + startTime);
      }
    }
  }

  @Override
  protected void onBack() {
    exited = true;
    super.onBack();
  }
  
  public void initViews() {
    // Clears any images left in the shared list by an earlier screen. The adapter is then bound to
    // that same list object.
    AppState.imageList.clear();
    imageGrid = (GridView) findViewById(R.id.gridView);
    // A transparent drawable, so a tapped grid cell shows no highlight.
    imageGrid.setSelector(new ColorDrawable(0));
    imageAdapter = new PublishAdapter(this, AppState.imageList);
    imageGrid.setAdapter(imageAdapter);
    imageGrid.setOnItemClickListener(new ImageItemClickListener(this));

    contentEdit = (EditText) findViewById(R.id.et_content);
    contentEdit.setText(content);
  }

  @Override
  public void onAddImageClick() {
    Intent intent = new Intent(this, ImageBucketChooseActivity.class);
    intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", getRemainingImageCount());
    startActivityForResult(intent, 0x100);
  }

  @Override
  public void onTakePhotoClick() {    
    capturePhoto();
  }

  /**
   * 拍照获取图片
   */
  public void capturePhoto() {
    Intent intentFromCapture = new Intent(
            MediaStore.ACTION_IMAGE_CAPTURE);

    // Named after the current millisecond, so each capture gets a new file under the external
    // storage folder myimage.
    File output = new File(Environment.getExternalStorageDirectory()+"/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
    if(!output.exists())
        output.getParentFile().mkdirs();
    else
    {
        if(output.exists())
            output.delete();
    }
    // Remembered so that the request-0 branch of onActivityResult can add this file once the
    // camera returns.
    photoPath = output.getPath();
    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
    startActivityForResult(intentFromCapture,0x0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
                                  Intent data) {
    switch (requestCode) {
      case 0x000:
        // The photo is added only if fewer than nine images are held, the camera returned
        // RESULT_OK and a path was recorded; otherwise the switch just breaks.
        if (AppState.imageList.size() < 9 && resultCode == RESULT_OK)
        {
          if(TextUtils.isEmpty(photoPath))
            break;
          Item item = new Item();
          item.value = photoPath;
          AppState.imageList.add(item);
        }
        break;
      default:
        break;
    }
    // Checks the result code, not the request code: 0x100 is what carries EXTRA_IMAGE_LIST from
    // the chooser. onResume is called directly so the grid shows the new images at once.
    if (resultCode == 0x100) {
      List<Item> imageList = (List<Item>) data
          .getSerializableExtra("EXTRA_IMAGE_LIST");
      if (imageList != null) {
        AppState.imageList.addAll(imageList);
        onResume();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_kinder_info);
    // Keeps the keyboard closed when the screen opens.
    this.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    Bundle bundle = this.getIntent().getExtras();
    // Each extra is optional; without them the text starts empty and noticeType stays "6".
    if (bundle != null && bundle.containsKey("content")) {
      content = bundle.getString("content");
    }

    if (bundle != null && bundle.containsKey("noticeType")) {
      noticeType = bundle.getString("noticeType");
    }

    if (bundle != null && bundle.containsKey("title")) {
      this.setTitle(bundle.getString("title"));
    }

    this.setRightText("发布");
    this.setRightListener(new SaveKinderInfoListener(this));
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshImageAdapter();
  }
}
