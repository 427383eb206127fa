package com.a.a.a.b.b;

/**
 * Stand-in for the object-storage SDK's service (served by no registry; the files never name
 * its type): hands out buckets and the files to upload into them.
 */
public class StorageService {

    /** The bucket of that name. */
    public d a(String bucketName) {
        return new d(bucketName);
    }

    /** The file stored under objectKey in the bucket. */
    public e a(d bucket, String objectKey) {
        return new e(bucket, objectKey);
    }
}
