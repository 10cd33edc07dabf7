package com.alipay.user.mobile.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class LoginInfo$1
   implements Parcelable.Creator<LoginInfo>
 {
   public LoginInfo$1()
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
