/*
 * Uploads the chosen icon file through FileUploader under the session user's id and, only when the
 * upload reports success, calls PersonalInfoActivity.submitInfo to save the profile; a failed
 * upload sends message 256 to the handler instead. The request URL's host is read from the
 * garden.server system property, with a built-in fallback, and the upload runs synchronously
 * inside run.
 */
package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.FileUploader;

import java.io.File;

class UploadIconTask implements Runnable
{

    final PersonalInfoActivity activity;
    
    private final File file;
    
    UploadIconTask(PersonalInfoActivity activity, File file)
    {
        this.activity = activity;
        this.file = file;
    }
    
    @Override
    public void run()
    {
        // The upload key uses the account's own id, e.g. user id 42 gives "42/icon.jpg".
        if (FileUploader.getInstance().upload(
                String.valueOf(App.session.getUserId()),
                "example-img",
                "http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/oss/front/getSTS.action?type=1",
                activity,
                file.getPath(),
                String.format("%s/icon.jpg",
                        App.session.getUserId())))
        {
            activity.submitInfo();
        }
        else
        {
            activity.handler
                    .sendEmptyMessage(256);
        }
    }
    
}
