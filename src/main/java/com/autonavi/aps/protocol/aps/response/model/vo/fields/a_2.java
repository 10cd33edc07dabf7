package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * One personalised entry of a location.
 */
public class a_2 {
    public String a;

    public void a(String value) {
        this.a = value;
    }
}
