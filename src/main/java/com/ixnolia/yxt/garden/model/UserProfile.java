package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable user profile built from a server JSON object. Most String fields default to "", so
 * their getters return non-null unless a setter passes null; kinderAddress starts null.
 */
public class UserProfile implements Serializable {

    private String kinderAddress;

    /**
     * 用户userId
     */
    private long userId;
    /**
     * 用户姓名
     */
    private String userName = "";
    /**
     * The default "7" makes isActive() return false until a JSON userStatus replaces it.
     */
    private String userStatus = "7";
    private String icon = "";
    /**
     * 园区Id
     */
    private String kinderId = "";
    /**
     * 园区号
     */
    private String kinderCode = "";
    /**
     * 园区名称
     */
    private String kinderName = "";
    /**
     * 用户电话号码
     */
    private long phoneNum;

    private String nickname = "";

    private String teacherTitle = "";
    private String remark = "";
    private String address = "";

    private String userType = "4";

    private String token = "";
    /**
     * Set from the login input, never from JSON.
     */
    private String password;
    /**
     * The kindergarten's address ids, set while registering.
     */
    private String province, city, district, town;

    /**
     * Both lists start empty and the JSON constructor appends to them. The getters return these
     * same instances, so callers that edit them change this object.
     */
    private List<BabyInfo> babyList = new ArrayList<BabyInfo>();
    private List<ClassInfo> classList = new ArrayList<ClassInfo>();



    public UserProfile() {
    }

    /**
     * Scalar keys are optional. A missing or JSON-null key leaves the field at its default; for
     * example, no "phoneNum" keeps 0.
     */
    public UserProfile(JsonObject obj) {
        if (obj.has("userId") && !obj.get("userId").isJsonNull()) {
            this.userId = obj.get("userId").getAsLong();
        }

        if (obj.has("userName") && !obj.get("userName").isJsonNull()) {
            this.userName = obj.get("userName").getAsString();
        }

        if (obj.has("userType") && !obj.get("userType").isJsonNull()) {
            this.userType = obj.get("userType").getAsString();
        }

        if (obj.has("userStatus") && !obj.get("userStatus").isJsonNull()) {
            this.userStatus = obj.get("userStatus").getAsString();
        }

        if (obj.has("phoneNum") && !obj.get("phoneNum").isJsonNull()) {
            this.phoneNum = obj.get("phoneNum").getAsLong();
        }

        if (obj.has("icon") && !obj.get("icon").isJsonNull()) {
            this.icon = obj.get("icon").getAsString();
        }

        if (obj.has("kinderId") && !obj.get("kinderId").isJsonNull()) {
            this.kinderId = obj.get("kinderId").getAsString();
        }

        if (obj.has("kinderCode") && !obj.get("kinderCode").isJsonNull()) {
            this.kinderCode = obj.get("kinderCode").getAsString();
        }

        if (obj.has("kinderName") && !obj.get("kinderName").isJsonNull()) {
            this.kinderName = obj.get("kinderName").getAsString();
        }

        if (obj.has("token") && !obj.get("token").isJsonNull()) {
            this.token = obj.get("token").getAsString();
        }



        // A missing key, a JSON null or a non-array value of "babyList" or "classList" leaves the
        // list empty.
        if (obj.has("babyList") && !obj.get("babyList").isJsonNull() && obj.get("babyList").isJsonArray()) {
            JsonArray a = obj.get("babyList").getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                // Each element must be a JSON object, because getAsJsonObject throws otherwise.
                this.babyList.add(new BabyInfo(a.get(i).getAsJsonObject()));
            }
        }

        if (obj.has("classList") && !obj.get("classList").isJsonNull() && obj.get("classList").isJsonArray()) {
            JsonArray a = obj.get("classList").getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                this.classList.add(new ClassInfo(a.get(i).getAsJsonObject()));
            }
        }
    }

    public UserProfile(String userType) {
        this.userType = userType;
    }

    public long getUserId() {
        return userId;
    }

    public void setPhoneNum(long phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPhoneNum() {
        return phoneNum;
    }

    public void setKinderCode(String kinderCode) {
        this.kinderCode = kinderCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setKinderName(String kinderName) {
        this.kinderName = kinderName;
    }

    public String getKinderId() {
        return kinderId;
    }

    public void setKinderAddress(String kinderAddress) {
        this.kinderAddress = kinderAddress;
    }

    public String getKinderCode() {
        return kinderCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getKinderName() {
        return kinderName;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
    }

    public String getKinderAddress() {
        return kinderAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserType() {
        return userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Active means any status other than "7". userStatus must be non-null here.
     */
    public boolean isActive() {
        return !userStatus.equals("7");
    }

    public List<BabyInfo> getBabyList() {
        return babyList;
    }

    public List<ClassInfo> getClassList() {
        return classList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
