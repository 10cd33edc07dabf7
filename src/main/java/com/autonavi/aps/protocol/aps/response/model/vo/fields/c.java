/*
 * Plain holder for the located position. Each setter stores one value, but setter letters do not
 * match field letters; for example, b(String) fills a.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import java.util.ArrayList;
import java.util.List;

/**
 * The located position with its details, as the V57 body carries them (the setter letters follow
 * that body's field letters).
 */
public class c {
    public String a;
    public double b;
    public double c;
    public float d;
    public float e;
    public int f;
    public String g;
    public long h;
    public String i;
    public String j;
    public d k;
    /**
     * Starts as an empty list, but a(List) replaces it with whatever is passed, including null.
     */
    public List<a_2> l = new ArrayList<>();

    public void b(String value) {
        this.a = value;
    }

    /**
     * Setters and fields are offset: a(double) fills b, f(double) fills c, c(float) fills d and
     * d(int) fills f; only e(float) fills its own letter.
     */
    public void a(double value) {
        this.b = value;
    }

    public void f(double value) {
        this.c = value;
    }

    public void c(float value) {
        this.d = value;
    }

    public void e(float value) {
        this.e = value;
    }

    public void d(int value) {
        this.f = value;
    }

    public void g(String value) {
        this.g = value;
    }

    public void h(long value) {
        this.h = value;
    }

    public void i(String value) {
        this.i = value;
    }

    public void j(String value) {
        this.j = value;
    }

    public void a(d hint) {
        this.k = hint;
    }

    public void a(List<a_2> entries) {
        this.l = entries;
    }
}
