package com.ixnolia.yxt.garden.service;

import android.app.Activity;

import com.ixnolia.yxt.garden.manager.FileUploader;

/**
 * Uploads a picture to the object store; the same upload as FileUploader.
 */
public class OssUploader {

	private static OssUploader instance;

	public static OssUploader getInstance() {
		if (instance == null) {
			instance = new OssUploader();
		}
		return instance;
	}

	public boolean uploadFile(String fileNo, String bucketName, String region, Activity context, String filePath, String objectKey) {
		return FileUploader.getInstance().upload(fileNo, bucketName, region, context, filePath, objectKey);
	}
}
