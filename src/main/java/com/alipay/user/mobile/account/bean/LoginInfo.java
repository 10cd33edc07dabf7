package com.alipay.user.mobile.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account, passed between screens as a Parcelable.
 */
public class LoginInfo implements Parcelable {
    public static final Parcelable.Creator<LoginInfo> CREATOR = new LoginInfo$1();

    public String userId;
    public String loginId;

    public LoginInfo(String userId, String loginId) {
        this.userId = userId;
        this.loginId = loginId;
    }

    public LoginInfo(Parcel in) {
        this.userId = in.readString();
        this.loginId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(loginId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
