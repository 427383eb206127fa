/*
 * Runnable that asks ReadedMsgDao to delete expired records; any exception is printed and
 * swallowed, so whoever runs it is never told whether the cleanup succeeded.
 */
package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;

class DeleteExpiredRecordTask implements Runnable
{
    
    final StartPageActivity activity;
    
    DeleteExpiredRecordTask(StartPageActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            ReadedMsgDao.getInstance().deleteExpiredRecord();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
}
