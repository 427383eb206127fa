package com.ixnolia.yxt.garden.activity.babycircle;

import com.comprj.base.ActionCallback;

class PostDeleteListener
	implements ActionCallback
{

	PostDeleteListener(CirlePostsDetailActivity detailActivity)
	{
		activity = detailActivity;
	}

	@Override
	public void onAction()
	{
		// Passes the shown notice's id; deletePost's task deletes that post.
		activity.deletePost(activity.notice.getNoticeId());
	}

	final CirlePostsDetailActivity activity;
}
