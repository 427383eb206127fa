package com.upload;

import com.objectstorage.StorageService;

/**
 * Stand-in for the app's upload helper around the object-storage SDK (com.objectstorage), which no
 * registry serves: it holds what FileUploader sets for an upload and the storage service.
 */
public class UploadHelper {
    public static String fileNo;
    public static String bucketName;
    /** The token service URL; the object store is on the same host. */
    public static String region;
    public static StorageService service = new StorageService();
}
