/*
 * Request holder that starts with a fresh header and parameter object and no byte payload. The
 * setters replace the header or the parameters, c() returns the stored header, and d() returns a
 * transformed view of the parameters.
 */
package com.autonavi.aps.protocol.aps.request.model.b;

import com.autonavi.aps.protocol.aps.response.model.vo.b;

public abstract class a_2 extends b{


    public com.autonavi.aps.protocol.aps.request.model.message.a_2.a_3 b;

    public com.autonavi.aps.protocol.aps.request.model.message.a_2.b c;

    public byte[] d;

    /**
     * d starts null and changes only through direct field access.
     */
    public a_2() {
        b  = new com.autonavi.aps.protocol.aps.request.model.message.a_2.a_3();
        c =  new com.autonavi.aps.protocol.aps.request.model.message.a_2.b();
        d = null;
    }


    public void a(com.autonavi.aps.protocol.aps.request.model.message.a_2.a_3 header) {
        this.b = header;
    }

    public void a(com.autonavi.aps.protocol.aps.request.model.message.a_2.b param) {
        this.c = param;
    }


    public com.autonavi.aps.protocol.aps.request.model.message.a_2.a_3 c() {
        return b;
    }

    /**
     * Returns c.a(b()), not c itself, so callers get the parameters combined with the inherited
     * b() value.
     */
    public com.autonavi.aps.protocol.aps.request.model.message.a_2.b d() {
        return c.a(b());
    }

}
