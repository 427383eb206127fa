/*
 * Starts SettingActivity's downloader and polls it every 500 ms, posting progress percentages to
 * the handler until the download reaches 100% or stops. The handler receives either
 * DOWNLOAD_SUCCESSE or DOWNLOAD_FAILE, and then always DOWNLOAD_FINISH from the finally block.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

class DownloadProgressTask implements Runnable
{
    final SettingActivity activity;
    
    DownloadProgressTask(SettingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            activity.downloader.start();
            double progress = 0.0;
            while (true)
            {
                Thread.sleep(500);
                
                progress = activity.downloader.getProgress();
                Message msg = new Message();
                msg.what = "DOWNLOAD_UPDATE_PROCESSE".hashCode();
                // Progress is a fraction that is scaled and truncated: 0.456 becomes 45, so the
                // success check below fires only once the value reaches 1.0.
                msg.obj = (int)(progress * 100D);
                activity.handler.sendMessage(msg);
                if ((int)(progress * 100D) >= 100)
                {
                    activity.handler.sendEmptyMessage("DOWNLOAD_SUCCESSE"
                            .hashCode());
                    break;
                }
                
                // Completion is tested before this check, so a downloader that has already stopped
                // after reaching 100% still counts as success; stopping any earlier throws and
                // turns into the failure message.
                if (!activity.downloader.isDownloading())
                {
                    throw new Exception("Error occur at download");
                }
                continue;
            }
        }
        catch (Exception e)
        {
            activity.handler.sendEmptyMessage("DOWNLOAD_FAILE".hashCode());
        }
        finally
        {
            activity.handler.sendEmptyMessage("DOWNLOAD_FINISH"
                    .hashCode());
        }
    }
}
