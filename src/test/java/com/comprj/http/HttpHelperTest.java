package com.comprj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpHelperTest {

    @Test
    public void postsFormFieldsAndKeepsTheSessionCookie() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + " " + body + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            if (exchange.getRequestURI().getQuery().endsWith("login.html")) {
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=s42; path=/");
            }
            byte[] reply = "{\"status\":1,\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?s=/Admin/public/";
        try {
            List<NameValuePair> login = Arrays.<NameValuePair>asList(
                    new BasicNameValuePair("phoneNum", "13800000000"),
                    new BasicNameValuePair("userName", "李 园长&"));
            assertEquals("{\"status\":1,\"msg\":\"成功\"}", HttpHelper.getInstance().request(base + "login.html", login));
            HttpHelper.getInstance().request(base + "getUserInfo.html", null);
            assertEquals(Arrays.asList(
                    "POST phoneNum=13800000000&userName=%E6%9D%8E+%E5%9B%AD%E9%95%BF%26 cookie=null",
                    "POST  cookie=PHPSESSID=s42"), seen);
        } finally {
            server.stop(0);
        }
        assertNull(HttpHelper.getInstance().request(base + "login.html", null));
    }
}
