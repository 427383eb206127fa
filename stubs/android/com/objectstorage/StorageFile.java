package com.objectstorage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.upload.UploadHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the object-storage SDK's file (served by no registry): uploads a local file for
 * real to the object store of the stand-in server, with a token from the token service at
 * UploadHelper.region; the file is then served at http://host/oss/bucket/key.
 */
public class StorageFile {
    private final Bucket bucket;
    private final String key;
    private String path;
    private String contentType;

    StorageFile(Bucket bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    /** Sets the local file to upload. */
    public void setUploadFile(String path, String contentType) throws FileNotFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        this.path = path;
        this.contentType = contentType;
    }

    /** Uploads the file; throws when the token or the store refuses it. */
    public void upload() throws IOException {
        URL sts = new URL(UploadHelper.region);
        JsonObject token = read((HttpURLConnection) sts.openConnection());
        HttpURLConnection put = (HttpURLConnection) new URL(sts.getProtocol(), sts.getHost(), sts.getPort(),
                "/oss/" + bucket.name + "/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", contentType);
        put.setRequestProperty("x-oss-security-token", token.getAsJsonObject("data").get("SecurityToken").getAsString());
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes(new FileInputStream(path)));
        }
        read(put);
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        JsonObject reply = JsonParser.parseString(new String(bytes(c.getInputStream()), "UTF-8")).getAsJsonObject();
        if (reply.get("status").getAsInt() != 1) {
            throw new IOException(reply.get("msg").getAsString());
        }
        return reply;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream is = in) {
            for (int n; (n = is.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
