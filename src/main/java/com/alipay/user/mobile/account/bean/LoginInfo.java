/*
 * Carries a userId and a loginId between components through a Parcel. writeToParcel writes the two
 * strings, and the Parcel constructor reads them back, which is how CREATOR rebuilds instances.
 */
package com.alipay.user.mobile.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account, passed between screens as a Parcelable.
 */
public class LoginInfo implements Parcelable {
    public static final Parcelable.Creator<LoginInfo> CREATOR = new ParcelCreator();

    public String userId;
    public String loginId;

    public LoginInfo(String userId, String loginId) {
        this.userId = userId;
        this.loginId = loginId;
    }

    /**
     * Must read in the same order writeToParcel writes, userId then loginId. Reordering either
     * side would swap the two values.
     */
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

     static final class ParcelCreator
       implements Parcelable.Creator<LoginInfo>
     {
       public ParcelCreator()
     {
     }

       @Override
       public LoginInfo createFromParcel(Parcel in)
     {
           return new LoginInfo(in);
     }
     
       @Override
       public LoginInfo[] newArray(int size)
     {
         return new LoginInfo[size];
     }
    }
}
