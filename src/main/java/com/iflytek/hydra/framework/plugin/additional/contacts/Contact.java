/*
 * Holds one contact's name and one phone number, both null until set; toString prints both fields,
 * nulls included.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

/**
 * 联系人：姓名与一个电话号码，以 JSON 形式返回给页面
 */
public class Contact {
    private String name;
    private String phoneNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        return "Contact{name=" + name + ", phoneNum=" + phoneNum + "}";
    }
}
