package com.objectstorage;

/**
 * Stand-in for the object-storage SDK's service (served by no registry): hands out buckets and the files to upload into them.
 */
public class StorageService {

    /** The bucket of that name. */
    public Bucket getBucket(String bucketName) {
        return new Bucket(bucketName);
    }

    /** The file stored under objectKey in the bucket. */
    public StorageFile getFile(Bucket bucket, String objectKey) {
        return new StorageFile(bucket, objectKey);
    }
}
