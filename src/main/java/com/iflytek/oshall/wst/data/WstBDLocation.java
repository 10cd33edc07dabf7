/*
 * Holds one location fix as a plain bean, with a getter and setter per field and no logic of its
 * own. Each setter only stores its argument, so no field is checked, parsed or derived from
 * another. Strings stay null and altitude stays 0.0 until set.
 */
package com.iflytek.oshall.wst.data;

/**
 * 定位结果。GetPositionHandler fills it from the location SDK and stores it as JSON under
 * LocationCode.LOCATION_INFO; the H5 plugins hand it to pages as JSON as well. Coordinates and the
 * fix time are kept as text. Any field the SDK did not report stays null.
 */
public class WstBDLocation {
    // 行政区划编码（6位）
    private String adCode;
    // 12位地区编码，由 adCode 前4位补0得到
    private String areaCode;
    // 详细地址
    private String addrStr;
    /**
     * Being a primitive, altitude reads as 0.0 when never set, so an unset altitude looks the same
     * as a real 0.0.
     */
    private double altitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    // 位置语义描述
    private String locationDescribe;
    /**
     * Longitude and latitude are kept as given; turning them into numbers is left to the reader.
     */
    private String longitude;
    private String latitude;
    // 定位时间（毫秒时间戳）
    private String time;

    public String getAdCode() {
        return adCode;
    }

    /**
     * Setting adCode leaves areaCode as it is; the caller must set the two separately.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /**
     * 详细地址，与 getAddrStr 相同
     */
    public String getAddress() {
        // Returns the same field as getAddrStr, so both names always give the same value.
        return addrStr;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stored as text; nothing checks that it holds a number.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
