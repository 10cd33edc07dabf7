package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * A candidate position: longitude, latitude in degrees and radius in metres.
 */
public class b {
    public double a;
    public double b;
    public int c;

    public void a(double longitude) {
        this.a = longitude;
    }

    public void b(double latitude) {
        this.b = latitude;
    }

    public void a(int radius) {
        this.c = radius;
    }
}
