/*
 * Requests one page of albums for a class and baby and merges it into BabyGalleryActivity's
 * galleryItems, then reports through the handler. Page 1 replaces the list, while later pages are
 * appended and advance currentPage only when they hold items; an empty later page sends
 * MSG_HAVE_NO_MORE_NOTICE instead. Every run ends with LOADING_DISMISS and hideProgress, after
 * whichever success, no-more, failure or exception message applies.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.Album;
import com.ixnolia.yxt.garden.model.ApiResponse;

import java.util.List;

/**
 * Loads one page of albums.
 */
class LoadGalleryTask implements Runnable
{

    final BabyGalleryActivity activity;
    
    private final String classId;
    
    private final String babyId;
    
    private final String pageSize;
    
    private final int page;
    
    LoadGalleryTask(BabyGalleryActivity activity, String classId,
            String babyId, String pageSize, int page)
    {
        this.activity = activity;
        this.classId = classId;
        this.babyId = babyId;
        this.pageSize = pageSize;
        this.page = page;
    }
    
    @Override
    public void run()
    {
        try
        {
            ApiResponse response = ApiService.getInstance().getAlbum(classId,
                    babyId,
                    pageSize,
                    String.valueOf(page));
            if (response.getStatus() == 1)
            {
                // Page 1 is a full refresh: the parsed list replaces galleryItems outright, and
                // currentPage is not reset by this task.
                if (page == 1)
                {
                    activity.galleryItems = ResponseParser.getInstance()
                            .parseAlbums(response);
                    activity.handler.sendEmptyMessage("LOADING_SUCCESE"
                            .hashCode());
                }
                else
                {
                    List<Album> newItems = ResponseParser.getInstance()
                            .parseAlbums(response);
                    // Example: with currentPage 2 and page 3 requested, ten albums raise
                    // currentPage to 3 and grow the list by ten; zero albums leave both unchanged.
                    if (newItems.size() == 0)
                    {
                        activity.handler
                                .sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE"
                                        .hashCode());
                    }
                    else
                    {
                        activity.currentPage++;
                        activity.galleryItems.addAll(newItems);
                        activity.handler
                                .sendEmptyMessage("LOADING_SUCCESE"
                                        .hashCode());
                    }
                }
            }
            else
            {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            // Unlike the other tasks, only the exception's message string is sent here, not the
            // exception itself, and that string may be null.
            msg.obj = e.getMessage();
            activity.handler.sendMessage(msg);
        }
        finally
        {
            // LOADING_DISMISS is queued after the result message, so the handler processes the
            // outcome first and the dismissal second.
            activity.handler
                    .sendEmptyMessage("LOADING_DISMISS".hashCode());
            activity.hideProgress();
        }
        
    }
}
