/*
 * Each test starts a fresh server, logs in as phone 13800000001 and sets the current class index
 * to 0; the server is stopped after every test.
 */
package com.ixnolia.yxt.garden;

import com.ixnolia.yxt.garden.stub.GardenServer;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run against the stand-in server as the principal 王园长, 小一班 the current class. */
public abstract class AsPrincipal {
    protected GardenServer server;

    @Before
    public void startAsPrincipal() {
        server = GardenServer.start();
        // Login goes over the network, so it must come after the server start above.
        Screens.login("13800000001");
        AppState.currentClassIndex = 0;
    }

    @After
    public void stop() {
        server.stop();
    }
}
