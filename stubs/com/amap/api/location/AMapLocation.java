/*
 * Stand-in for the AMap location SDK (not served): a location result. A result without a fix carries a non-zero
 * error code and info, zero coordinates and empty address fields; a fix carries the address the client found for it.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    /** No location could be determined. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";
    private String description = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    /** Fills the address of a fix (the client's part); a missing value stays empty. */
    void setAddress(Bundle from) {
        country = from.getString("country", "");
        province = from.getString("province", "");
        city = from.getString("city", "");
        cityCode = from.getString("citycode", "");
        district = from.getString("district", "");
        adCode = from.getString("adcode", "");
        street = from.getString("street", "");
        address = from.getString("address", "");
        description = from.getString("description", "");
    }
}
