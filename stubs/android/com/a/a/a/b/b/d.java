package com.a.a.a.b.b;

/**
 * Stand-in for the object-storage SDK's bucket (served by no registry): a bucket name.
 */
public class d {
    final String name;

    d(String name) {
        this.name = name;
    }
}
