/*
 * Turns the data array of an ApiResponse into model objects. Single-object parsers read element 0
 * and fall back to a default-constructed model when the array is empty. List parsers build one
 * model per element, and each model's constructor reads its own JSON fields. The region, baby and
 * teacher parsers catch any failure and return an empty list; the others let exceptions from bad
 * data reach the caller.
 */
package com.ixnolia.yxt.garden.manager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnolia.yxt.garden.model.Address;
import com.ixnolia.yxt.garden.model.Album;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Article;
import com.ixnolia.yxt.garden.model.BabyInfo;
import com.ixnolia.yxt.garden.model.CircleItem;
import com.ixnolia.yxt.garden.model.Homework;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.model.Post;
import com.ixnolia.yxt.garden.model.Teacher;
import com.ixnolia.yxt.garden.model.UpdateInfo;
import com.ixnolia.yxt.garden.model.UserInfo;
import com.ixnolia.yxt.garden.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ResponseParser {
	
	private static ResponseParser instance;
	
	/**
	 * Lazily created singleton that holds no state.
	 */
	public static ResponseParser getInstance(){
		if(instance == null){
			instance = new ResponseParser();
		}
		return instance;
	}
	
	/**
	 * 解析返回普通对象的json
	 */
	public UserProfile parseUserProfile(ApiResponse response){
		// An empty array yields a default-constructed profile rather than null.
		UserProfile userInfo = new UserProfile();
		JsonArray array = response.getData();
		if(array.size() > 0){
			JsonObject obj = array.get(0).getAsJsonObject();
			userInfo = new UserProfile(obj);
		}
		return userInfo;
	}
	
	/**
	 * 解析返回结果，取得图片url
	 */
	public String parsePicUrl(ApiResponse response){
		// An empty array leaves the result as the empty string.
		String picUrl = "";
		JsonArray array = response.getData();
		if(array.size() > 0){
			JsonObject jsonObject = array.get(0).getAsJsonObject();
			// Only the first element's picurl is read. A missing key makes get return null and
			// getAsString throw, and nothing here catches it.
			picUrl = jsonObject.get("picurl").getAsString();
		}
		return picUrl;
	}
	
	/**
	 * 解析返回省份列表的json
	 */
	public List<Address> parseProvinces(ApiResponse response){
		// Starts empty, so an empty array or any parse failure still returns a list.
		List<Address> provinceList = new ArrayList<Address>(); 
		
		try {
			JsonArray provinceArray = response.getData();
			if(provinceArray.size() > 0){
				provinceList = new ArrayList<Address>(); 
				for(int i = 0; i < provinceArray.size(); i++){
					JsonObject provinceJson = provinceArray.get(i).getAsJsonObject();
					// Each element needs provinceId and provinceName. A missing key throws, and
					// the catch then discards every entry already read instead of returning a
					// partial list.
					Address province = new Address(provinceJson.get("provinceId").getAsString(), provinceJson.get("provinceName").getAsString());
					provinceList.add(province);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			provinceList = new ArrayList<Address>();
		}
		return provinceList;
	}
	
	/**
	 * 解析返回城市列表的json
	 */
	public List<Address> parseCities(ApiResponse response){
		List<Address> cityList = new ArrayList<Address>(); 
		
		try {
			JsonArray cityArray = response.getData();
			if(cityArray.size() > 0){
				cityList = new ArrayList<Address>(); 
				for(int i = 0; i < cityArray.size(); i++){
					JsonObject provinceJson = cityArray.get(i).getAsJsonObject();
					// Same pattern as parseProvinces, read from cityId and cityName.
					Address province = new Address(provinceJson.get("cityId").getAsString(), provinceJson.get("cityName").getAsString());
					cityList.add(province);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			cityList = new ArrayList<Address>();
		}
		return cityList;
	}
	
	/**
	 * 解析返回区县列表的json
	 */
	public List<Address> parseAreas(ApiResponse response){
		List<Address> areaList = new ArrayList<Address>(); 
		
		try {
			JsonArray areaArray = response.getData();
			if(areaArray.size() > 0){
				areaList = new ArrayList<Address>(); 
				for(int i = 0; i < areaArray.size(); i++){
					JsonObject provinceJson = areaArray.get(i).getAsJsonObject();
					// Same pattern, read from areaId and areaName.
					Address province = new Address(provinceJson.get("areaId").getAsString(), provinceJson.get("areaName").getAsString());
					areaList.add(province);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			areaList = new ArrayList<Address>();
		}
		return areaList;
	}
	
	/**
	 * 解析返回街道列表的json
	 */
	public List<Address> parseStreets(ApiResponse response){
		List<Address> streetList = new ArrayList<Address>(); 
		
		try {
			JsonArray streetArray = response.getData();
			if(streetArray.size() > 0){
				streetList = new ArrayList<Address>(); 
				for(int i = 0; i < streetArray.size(); i++){
					JsonObject provinceJson = streetArray.get(i).getAsJsonObject();
					// Same pattern, read from streetId and streetName.
					Address province = new Address(provinceJson.get("streetId").getAsString(), provinceJson.get("streetName").getAsString());
					streetList.add(province);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			streetList = new ArrayList<Address>();
		}
		return streetList;
	}
	
	/**
	 * Builds a BabyInfo from each element. As in the region parsers, any failure empties the whole
	 * result.
	 */
	public List<BabyInfo> parseBabies(ApiResponse response){
		List<BabyInfo> babies = new ArrayList<BabyInfo>();
		
		try {
			JsonArray babyArray = response.getData();
			if(babyArray.size() > 0){
				babies = new ArrayList<BabyInfo>();
				for(int i = 0; i < babyArray.size(); i++){
					JsonObject jo = babyArray.get(i).getAsJsonObject();
					babies.add(new BabyInfo(jo));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			babies = new ArrayList<BabyInfo>();
		}
		return babies;
	}
	
	/**
	 * Builds a Teacher from each element; any failure returns an empty list.
	 */
	public List<Teacher> parseTeachers(ApiResponse response){
		List<Teacher> records = new ArrayList<Teacher>();
		
		try {
			JsonArray array = response.getData();
			if(array.size() > 0){
				records = new ArrayList<Teacher>();
				for(int i = 0; i < array.size(); i++){
					JsonObject jo = array.get(i).getAsJsonObject();
					records.add(new Teacher(jo));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			records = new ArrayList<Teacher>();
		}
		return records;
	}
	
	/**
	 * There is no catch here, so a non-object element or a Notice constructor failure propagates
	 * to the caller.
	 */
	public List<Notice> parseMessages(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<Notice> notices = new ArrayList<Notice>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				notices.add(new Notice(jo));
			}
		}
		return notices;
	}
	
	/**
	 * Builds an Album per element, with the same uncaught failure behaviour as parseMessages.
	 */
	public List<Album> parseAlbums(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<Album> categories = new ArrayList<Album>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				categories.add(new Album(jo));
			}
		}
		return categories;
	}
	
	/**
	 * Builds a Post per element; exceptions are not caught.
	 */
	public List<Post> parsePosts(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<Post> items = new ArrayList<Post>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				items.add(new Post(jo));
			}
		}
		return items;
	}
	
	/**
	 * Single-object pattern like parseUserProfile: element 0, or a default UpdateInfo when the
	 * array is empty.
	 */
	public UpdateInfo parseUpdateInfo(ApiResponse response){
		JsonArray jsonArray = response.getData();
		UpdateInfo updateInfo = new UpdateInfo();
		
		if(jsonArray.size() > 0){
			JsonObject jo = jsonArray.get(0).getAsJsonObject();
			updateInfo = new UpdateInfo(jo);
		}
		
		return updateInfo;
	}
	
	/**
	 * Builds a Homework per element; exceptions are not caught.
	 */
	public List<Homework> parseHomeworks(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<Homework> entries = new ArrayList<Homework>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				entries.add(new Homework(jo));
			}
		}
		return entries;
	}
	
	/**
	 * Produces UserInfo models, not UserProfile, one per element.
	 */
	public List<UserInfo> parseAccounts(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<UserInfo> members = new ArrayList<UserInfo>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				members.add(new UserInfo(jo));
			}
		}
		return members;
	}
	
	/**
	 * Builds a CircleItem per element; exceptions are not caught.
	 */
	public List<CircleItem> parseCircleItems(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<CircleItem> items = new ArrayList<CircleItem>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				items.add(new CircleItem(jo));
			}
		}
		return items;
	}
	
	/**
	 * Builds an Article per element; exceptions are not caught.
	 */
	public List<Article> parseArticles(ApiResponse response){
		JsonArray jsonArray = response.getData();
		List<Article> articles = new ArrayList<Article>();
		
		if(jsonArray.size() > 0){
			for(int i = 0; i < jsonArray.size(); i++){
				JsonObject jo = jsonArray.get(i).getAsJsonObject();
				articles.add(new Article(jo));
			}
		}
		return articles;
	}
}
