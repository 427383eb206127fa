package com.objectstorage;

/**
 * Stand-in for the object-storage SDK's bucket (served by no registry): a bucket name.
 */
public class Bucket {
    final String name;

    Bucket(String name) {
        this.name = name;
    }
}
