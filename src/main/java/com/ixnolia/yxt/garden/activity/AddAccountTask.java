/*
 * Runs one add-garden request off the UI thread and reports back to AddAccountActivity through its
 * handler. Message codes are built from String.hashCode of fixed names, so the receiving side must
 * compare against the same strings. Exactly one result message is sent per run, and hideProgress
 * is called afterwards in every case, including when an exception is thrown.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class AddAccountTask implements Runnable
{
    
    final AddAccountActivity activity;
    
    private final String phone;
    
    private final String name;
    
    AddAccountTask(AddAccountActivity activity, String phone, String name)
    {
        this.activity = activity;
        this.phone = phone;
        this.name = name;
    }
    
    @Override
    public void run()
    {
        try
        {
            ApiResponse response = ApiService.getInstance().addGarden(phone,
                    name);
            // Status 1 is treated as success; any other status forwards the server's message text
            // as obj.
            if (response.getStatus() == 1)
            {
                Message message = new Message();
                message.what = "LOADING_SUCCESE".hashCode();
                // obj stays null unless data is a non-empty JSON array; for data [{"gardenId":12}]
                // obj becomes the Long 12, so the handler must accept a success message with no
                // id.
                if (!response.getData().isJsonNull()
                        && response.getData().isJsonArray()
                        && response.getData().size() > 0)
                {
                    message.obj = response.getData()
                            .get(0)
                            .getAsJsonObject()
                            .get("gardenId")
                            .getAsLong();
                }
                activity.handler.sendMessage(message);
            }
            else
            {
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = response.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            activity.hideProgress();
        }
    }
    
}
