/*
 * Checks that a request to a port with nothing listening returns null instead of throwing.
 */
package com.comprj.http;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

public class HttpHelperTest {

    @Test
    public void aServerThatCannotBeReachedGivesNoReply() throws Exception {
        int port;
        // Binding port 0 on loopback picks a free port, and closing the socket at once leaves that
        // port with no listener, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        assertNull(HttpHelper.getInstance().request("http://127.0.0.1:" + port + "/index.php?s=/Admin/public/appLogin.html", null));
    }
}
