package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * Network hint attached to a location.
 */
public class d {
    public String a;

    public void a(String value) {
        this.a = value;
    }
}
