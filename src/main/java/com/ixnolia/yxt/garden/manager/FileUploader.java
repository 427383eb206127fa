/*
 * Uploads one local file to object storage. It writes the static UploadHelper fields, then asks
 * UploadHelper's service for the bucket and the target object. Those fields are static, so the
 * file number, bucket and region set by one call stay in place for the next. bucketName has to be
 * assigned before getBucket, because getBucket reads it back from the field.
 */
package com.ixnolia.yxt.garden.manager;

import android.app.Activity;

import com.upload.UploadHelper;

public class FileUploader {
	
	private static FileUploader instance;
	
	public static FileUploader getInstance(){
		if(instance == null){
			instance = new FileUploader();
		}
		return instance;
	}
	
	String host = "203.0.113.10";
	String port = "80";
	
	
	/**
	 * 补足两位
	 */
	private String padTwoDigits(String number){
		// Example: "7" becomes "07". Null, empty and strings of two or more characters are
		// returned unchanged.
		if(number != null && !"".equals(number)){
			if(number.length() == 1){
				return "0" + number;
			}
		}
		return number;
	}
	
	/**
	 * 上传文件
	 */
	public boolean upload(String fileNo, String bucketName, String region, Activity context, String filePath, String objectKey) {
		
		UploadHelper.fileNo = this.padTwoDigits(fileNo);
		
		// bucket名
		UploadHelper.bucketName = bucketName;
		
		UploadHelper.region = region;
		
		// 创建上传对象
		com.objectstorage.Bucket bucketInfo = UploadHelper.service.getBucket(UploadHelper.bucketName);
		com.objectstorage.StorageFile storageFile = UploadHelper.service.getFile(bucketInfo, objectKey);
		
		boolean result = false;
		// Any exception from setting or sending the file is printed and reported as false. Only a
		// completed upload() returns true.
		try {
			storageFile.setUploadFile(filePath, "file");
			storageFile.upload();
			
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
