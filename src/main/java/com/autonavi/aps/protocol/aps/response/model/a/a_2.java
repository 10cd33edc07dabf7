/*
 * Plain holder for a decoded location response. Each setter stores its argument in one field
 * without checks. Setters share the names a, b and c, so the argument's type picks the field.
 */
package com.autonavi.aps.protocol.aps.response.model.a;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.b;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.c;

import java.util.List;

/**
 * The common location response model that every protocol version is mapped onto.
 */
public class a_2 {
    public Version version;
    public com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 header;
    public Status status;
    public c location;
    public List<b> positions;
    public String dayA;
    public String dayB;
    /**
     * These three are boxed, so they stay null until set. Counter, a primitive, starts at 0.
     */
    public Short flagA;
    public Byte flagC;
    public Byte flagB;
    public short counter;
    public byte[] flagData;
    public String statusText;
    public long statusTime;
    public List<Semantics> semantics;
    public byte[] extraJson;

    public void a(Version version) {
        this.version = version;
    }

    public void a(com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 header) {
        this.header = header;
    }

    public void a(Status status) {
        this.status = status;
    }

    public void a(c location) {
        this.location = location;
    }

    public void a(List<b> positions) {
        this.positions = positions;
    }

    public void a(String value) {
        this.dayA = value;
    }

    public void b(String value) {
        this.dayB = value;
    }

    /**
     * A primitive short argument picks a(short) and sets counter, while a Short object picks this
     * method and sets flagA. A bare null literal matches several reference overloads here and does
     * not compile.
     */
    public void a(Short value) {
        this.flagA = value;
    }

    /**
     * a(Byte) fills flagC and b(Byte) fills flagB, the reverse of their declaration order.
     */
    public void a(Byte value) {
        this.flagC = value;
    }

    public void b(Byte value) {
        this.flagB = value;
    }

    public void a(short value) {
        this.counter = value;
    }

    public void a(byte[] value) {
        this.flagData = value;
    }

    public void c(String text) {
        this.statusText = text;
    }

    public void a(long time) {
        this.statusTime = time;
    }

    public void b(List<Semantics> semantics) {
        this.semantics = semantics;
    }

    public void b(byte[] json) {
        this.extraJson = json;
    }
}
