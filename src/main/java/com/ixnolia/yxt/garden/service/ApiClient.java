package com.ixnolia.yxt.garden.service;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * The calls of the class, notice and post screens, through ApiService: createNotice posts the
 * notice with its pictures (ossPics) and author, the others hand on to an ApiService request.
 */
public class ApiClient {

	private static ApiClient instance;

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * 创建班级
	 */
	public ApiResponse createClass(String kinderCode, String className, String classCode) {
		return ApiService.getInstance().createClass(kinderCode, className, classCode);
	}

	/**
	 * 发布通知，图片已上传到 userId/timestamp/ 下（或由 ossPics 列出）
	 */
	public ApiResponse createNotice(String classIds, String ossPics, String userId, String noticeType,
			String title, String content, String timestamp) {
		return ApiService.getInstance().request("front", "createNotice", new String[]{"classIds", classIds, "ossPics", ossPics, "userId", userId, "noticeType", noticeType, "title", title, "content", content, "timestamp", timestamp});
	}

	/**
	 * 删除班级所有成员
	 */
	public ApiResponse removeClassMember(String classId) {
		return ApiService.getInstance().removeAllMembers(classId);
	}

	/**
	 * 删除班级
	 */
	public ApiResponse removeClass(String classId) {
		return ApiService.getInstance().removeClass(classId);
	}

	/**
	 * 删除我发布的帖子
	 */
	public ApiResponse deletePost(String noticeId) {
		return ApiService.getInstance().removeMyNotice(noticeId);
	}
}
