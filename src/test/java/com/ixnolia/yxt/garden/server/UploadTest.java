package com.ixnolia.yxt.garden.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.FileUploader;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.stub.GardenServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A picture uploaded to the object store comes back from the URL the server gives for it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void uploadedIconIsServedFromItsUrl() throws Exception {
        GardenServer server = GardenServer.start();
        try {
            byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
            File file = File.createTempFile("icon", ".jpg");
            Files.write(file.toPath(), image);
            String sts = "http://" + System.getProperty("garden.server") + "/oss/front/getSTS.action?type=1";
            assertTrue(FileUploader.getInstance().upload("13800000001", "example-img", sts, null, file.getPath(), "13800000001/icon.jpg"));

            ApiService.getInstance().appLogin("13800000001", "123456", "4");
            String url = ResponseParser.getInstance().parsePicUrl(ApiService.getInstance().modifyUserIcon("icon"));
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(image, in.readAllBytes());
            }
        } finally {
            server.stop();
        }
    }
}
