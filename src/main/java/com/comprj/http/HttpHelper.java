/*
 * Sends url-encoded form POSTs through HttpURLConnection and returns the whole reply as a string.
 * One shared instance holds one CookieManager, so cookies set by any reply go out with later
 * requests to the same host. request blocks on network I/O, so it must run off the main thread.
 * Every failure comes back as null.
 */
package com.comprj.http;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Posts form requests to the server. The session cookie the server sets is sent back with every
 * later request, so calls after login belong to the logged-in session.
 */
public class HttpHelper {

    private static HttpHelper instance;

    /**
     * The default policy keeps only cookies from the server that sent them. They are held in
     * memory only and are lost when the process ends.
     */
    private final CookieManager cookies = new CookieManager();

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * Posts the parameters (null for none) url-encoded in UTF-8 and returns the reply body, or
     * null when the request fails.
     */
    public String request(String url, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (NameValuePair p : params) {
                    // Example: a = "x y" and b with a null value give "a=x+y&b".
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(p.getName(), "UTF-8"));
                    if (p.getValue() != null) {
                        form.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                    }
                }
            }
            URI uri = new URI(url);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Gives a Cookie header holding the stored cookies that match this URI; it adds
            // nothing when none match.
            Map<String, List<String>> sent = cookies.get(uri, Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> e : sent.entrySet()) {
                for (String value : e.getValue()) {
                    conn.addRequestProperty(e.getKey(), value);
                }
            }
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for error statuses, so such replies return null and their
            // cookies are not stored.
            InputStream in = conn.getInputStream();
            cookies.put(uri, conn.getHeaderFields());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are collected first and decoded once, so a UTF-8 character split between two
            // 4096-byte reads stays whole.
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
