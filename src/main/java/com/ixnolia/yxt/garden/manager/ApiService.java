/*
 * Builds calls to the server and wraps each reply in an ApiResponse. Every public method flattens
 * its arguments into name/value pairs and hands them to request. request turns a prefix and a
 * method name into a URL path and sends the pairs through the shared HttpHelper. The "public"
 * prefix is used for login, registration, code and region calls, and "front" for the rest. The
 * service is a lazily created singleton whose only state is the base URL.
 */
package com.ixnolia.yxt.garden.manager;

import com.comprj.http.HttpHelper;
import com.ixnolia.yxt.garden.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiService {
	
	private static ApiService instance;
	
	/**
	 * Created on the first call; every later call returns the same instance.
	 */
	public static ApiService getInstance(){
		if(instance == null){
			instance = new ApiService();
		}
		return instance;
	}
	
	/**
	 * request rewrites the host and port in this string from the garden.server system property at
	 * call time. When the property is unset, the same host and port are used.
	 */
	String baseUrl = "http://203.0.113.10:8080/index.php?s=/Admin";
	
	public ApiResponse request(String prefix, String methodName, String[] parameters){
		
		// Example: prefix "public" and method "appLogin" give baseUrl + "/public/appLogin.html",
		// with the host and port swapped for garden.server when that property is set.
		String url = baseUrl.replace("203.0.113.10:8080", System.getProperty("garden.server", "203.0.113.10:8080")) + "/" + prefix + "/" + methodName + ".html";
		List<NameValuePair> params = null;
		// A null or empty array leaves params null; this is what the no-argument calls such as
		// getUserInfo and listProvinces send to HttpHelper.
		if(parameters != null && parameters.length > 0){
			params = new ArrayList<NameValuePair>();
			// Elements are read as name, value pairs. The loop runs length/2 times, so an odd
			// trailing element is dropped; for example, 5 elements yield 2 pairs.
			for(int i = 0; i < parameters.length/2; i++){
				params.add(new BasicNameValuePair(parameters[i*2], parameters[i*2+1]));
			}
		}
		
		// Whatever HttpHelper returns is passed straight to the ApiResponse constructor; no status
		// check happens here.
		return new ApiResponse(HttpHelper.getInstance().request(url, params));
	}
	
	/**
	 * 用户登录
	 */
	public ApiResponse appLogin(String phoneNum, String password, String type){
		// The request always sends type "4" and posts the password under the userPassword key.
		return request("public", "appLogin", new String[]{"phoneNum", phoneNum, "userPassword", password, "type", "4"});
	}		
	
	/**
	 * 独立园注册
	 */
	public ApiResponse registerGarden(String phoneNum, String userName, String password, String kinderName, String provinceId, String cityId, String areaId, String streetId, String kinderCode){
		// Nine pairs are sent. The provinceId through streetId keys match the id fields that
		// ResponseParser reads from the region list replies.
		return request("public", "gardenRegister", new String[]{"phoneNum", phoneNum, "userName", userName, "userPassword", password, "kinderName", kinderName, "provinceId", provinceId, "cityId", cityId, "areaId", areaId, "streetId", streetId, "kinderCode", kinderCode});
	}
	
	/**
	 * 生成验证码
	 */
	public ApiResponse generateCode(String phoneNum, String type, String checkFlag){
		// type is always sent as "4", as in appLogin; checkFlag is passed through unchanged.
		return request("public", "generateCode", new String[]{"phoneNum", phoneNum, "type", "4", "checkFlag", checkFlag});
	}

	/**
	 * 忘记密码
	 */
	public ApiResponse resetPassword(String phoneNum, String password, String confirmPassword, String checkCode){
		// The confirmPassword value is sent under newPass, together with the verification code
		// under code and type "4".
		return request("public", "appForgetPassword", new String[]{"phoneNum", phoneNum, "type", "4", "newPass", confirmPassword, "code", checkCode});
	}
	
	/**
	 * 登出
	 */
	public ApiResponse appLogout(String userId){
		// Uses the public prefix, like login, with the user id as the only pair.
		return request("public", "appLogout", new String[]{"userId", userId});
	}
	
	/**
	 * 获取版本信息
	 */
	public ApiResponse getAppVersion(String appType){
		// appType is forwarded as given; the reply is read by ResponseParser.parseUpdateInfo's
		// single-object pattern.
		return request("public", "getAppVersion", new String[]{"appType", appType});
	}
	
	/**
	 * 获取用户信息
	 */
	public ApiResponse getUserInfo(){
		// No parameters are sent, so params stays null.
		return request("front", "getUserInfo", null);
	}
	
	/**
	 * 获取相册
	 */
	public ApiResponse getAlbum(String classId, String babyId, String pageSize, String pageNum){
		// Paging values are passed as strings, in the same order as the arguments.
		return request("front", "getAlbum", new String[]{"classId", classId, "babyId", babyId, "pageSize", pageSize, "pageNum", pageNum});
	}
	
	/**
	 * 获取亲子育儿分类
	 */
	public ApiResponse getParentingTypes(){
		return request("front", "getParentingType", null);
	}
	
	/**
	 * 按类型获取亲子育儿列表
	 * 
	 * @param parentingType 亲子育儿类型
	 */
	public ApiResponse getParentingByType(String parentingType, String lastId){
		// The type is sent under the capitalised key ParentingType, alongside lastId.
		return request("front", "getParentingByType", new String[]{"ParentingType", parentingType, "lastId", lastId});
	}
	
	/**
	 * 获取圈子动态
	 */
	public ApiResponse getDynamicMessages(String babyId, String classId, String pageNum){
		return request("front", "getDynamicMessages", new String[]{"babyId", babyId, "classId", classId, "pageNum", pageNum});
	}
	
	/**
	 * 获取作业通知
	 */
	public ApiResponse getHomeworkNotice(String homeworkIds){
		return request("front", "getHomeworkNotice", new String[]{"homeworkIds", homeworkIds});
	}
	
	/**
	 * 获取班级老师列表
	 */
	public ApiResponse listTeachersByClassCode(String classCode){
		return request("front", "listTeachersByClassCode", new String[]{"classCode", classCode});
	}
	
	/**
	 * 获取班级学生列表
	 */
	public ApiResponse listStudentsByClassCode(String classCode){
		return request("front", "listStudentsByClassCode", new String[]{"classCode", classCode});
	}
	
	/**
	 * 删除成员班级
	 */
	public ApiResponse removeBabyClass(String babyIds){
		// Only one string can be sent, so several ids must already be combined into babyIds by the
		// caller.
		return request("front", "removeBabyClass", new String[]{"babyIds", babyIds});
	}
	
	/**
	 * 删除老师班级
	 */
	public ApiResponse removeTeacherClass(String teacherIds, String classId){
		// The teacher ids travel as one string together with the class they are removed from.
		return request("front", "removeTeacherClass", new String[]{"teacherIds", teacherIds, "classId", classId});
	}
	
	/**
	 * 获取通知列表
	 */
	public ApiResponse listNotices(String classId, String kinderId, String noticeType, String pageNum){
		// classId, kinderId, noticeType and pageNum are sent as four separate pairs.
		return request("front", "listNotices", new String[]{"classId", classId, "kinderId", kinderId, "noticeType", noticeType, "pageNum", pageNum});
	}
	
	/**
	 * 发布通知
	 */
	public ApiResponse createNotice(String classId, String babyId, String kinderId, String noticeType,
			String title, String content, String timestamp){
		// The classId argument is sent under the plural key classIds.
		return request("front", "createNotice", new String[]{"classIds", classId, "babyId", babyId, "kinderId", kinderId, "noticeType", noticeType, "title", title, "content", content, "timestamp", timestamp});
	}
	
	/**
	 * 获取独立园列表
	 */
	public ApiResponse listGarden(){
		return request("front", "listGarden", null);
	}
	
	/**
	 * 修改绑定手机号码
	 */
	public ApiResponse modifyPhoneNumber(String phoneNumber){
		return request("front", "modifyPhoneNumber", new String[]{"phoneNum", phoneNumber});
	}
	
	/**
	 * 添加独立园
	 */
	public ApiResponse addGarden(String phoneNum, String userName){
		return request("front", "addGarden", new String[]{"phoneNum", phoneNum, "userName", userName});
	}
	
	/**
	 * 验证独立园
	 */
	public ApiResponse checkGarden(String phoneNum, String code){
		return request("front", "checkGarden", new String[]{"phoneNum", phoneNum, "code", code});
	}
	
	/**
	 * 删除独立园
	 */
	public ApiResponse delGarden(String gardenId){
		return request("front", "delGarden", new String[]{"gardenId", gardenId});
	}
	
	/**
	 * 修改用户姓名
	 */
	public ApiResponse modifyUserName(String userName){
		return request("front", "modifyUserName", new String[]{"userName", userName});
	}
	
	/**
	 * 修改密码
	 */
	public ApiResponse modifyPassword(String oldpassword, String newpassword){
		// The old password goes under userPassword, the same key appLogin uses for the password,
		// and the new one under newPass.
		return request("front", "modifyPassword", new String[]{"userPassword", oldpassword, "newPass", newpassword});
	}
	
	/**
	 * 验证用户输入的验证码
	 */
	public ApiResponse checkCode(String phoneNum, String code) {
		return request("public", "checkCode", new String[] {"phoneNum", phoneNum, "code", code});
	}
	
	/**
	 * 查询园所信息
	 */
	public ApiResponse listKinderGardenInfo(String kinderId) {
		return request("front", "listKinderGardenInfo", new String[] {"kinderId", kinderId});
	}
	
	/**
	 * 修改园所信息
	 */
	public ApiResponse modifyKindergartenInfo(String KGName, String KGCode) {
		// The server method is modifyKGInfo, which differs from the Java method name.
		return request("front", "modifyKGInfo", new String[] {"KGName", KGName, "KGCode", KGCode});
	}
	
	/**
	 * 修改班级名称
	 */
	public ApiResponse modifyClassName(String classId, String className) {
		return request("front", "modifyClassName", new String[]{"classId", classId, "className", className});
	}
	
	/**
	 * 创建班级
	 */
	public ApiResponse createClass(String kinderCode, String className, String classCode) {
		return request("front", "createClass", new String[]{"kinderCode", kinderCode, "className", className, "classCode", classCode});
	}
	
	/**
	 * 修改用户头像
	 */
	public ApiResponse modifyUserIcon(String headPic) {
		// The head picture value is sent under the key iconString.
		return request("front", "modifyUserIcon", new String[]{"iconString", headPic});
	}
	
	/**
	 * 删除班级相册照片
	 */
	public ApiResponse deleteClassPic(String classId, String photoId) {
		// photoId is sent under the key picId.
		return request("front", "deleteClassPic", new String[]{"classId", classId, "picId", photoId});
	}
	
	/**
	 * 删除班级所有成员
	 */
	public ApiResponse removeAllMembers(String classId) {
		// The server method name is the singular removeAllMember.
		return request("front", "removeAllMember", new String[]{"classId", classId});
	}
	
	/**
	 * 删除班级
	 */
	public ApiResponse removeClass(String classId) {
		return request("front", "removeClass", new String[]{"classId", classId});
	}
	
	/**
	 * 获取街道列表
	 */
	public ApiResponse listStreetsByArea(String areaId) {
		// Region lookups use the public prefix and server names ending in ById, unlike the Java
		// method names.
		return request("public", "listStreetsByAreaId", new String[]{"areaId", areaId});
	}
	
	/**
	 * 获取城市列表
	 */
	public ApiResponse listCitiesByProvince(String provinceId) {
		return request("public", "listCitiesByProvinceId", new String[]{"provinceId", provinceId});
	}
	
	/**
	 * 获取省份列表
	 */
	public ApiResponse listProvinces() {
		return request("public", "listProvinces", null);
	}
	
	/**
	 * 获取区县列表
	 */
	public ApiResponse listAreasByCity(String cityId) {
		return request("public", "listAreasByCityId", new String[]{"cityId", cityId});
	}
	
	/**
	 * 删除通知
	 */
	public ApiResponse deleteNotice(String noticeId){
		return request("front", "deleteNotice", new String[]{"noticeId", noticeId});
	}
	
	/**
	 * 删除我的通知
	 */
	public ApiResponse removeMyNotice(String noticeId){
		return request("front", "removeMyNotice", new String[]{"noticeId", noticeId});
	}
	
	/**
	 * 获取用户发布的消息列表
	 */
	public ApiResponse getMyNotices(String page){
		// The page argument is sent as pageNum, the key the other paged calls use.
		return request("front", "getMyNotices", new String[]{"pageNum", page});
	}
	
}
