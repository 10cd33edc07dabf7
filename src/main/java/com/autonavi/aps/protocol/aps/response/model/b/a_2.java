package com.autonavi.aps.protocol.aps.response.model.b;

/**
 * An encoded response frame: header (a_3) and body bytes.
 */
public class a_2 implements com.autonavi.aps.protocol.aps.common.d.d {

    /**
     * Response header.
     */
    public static class a_3 {
        /** Encryption type of the body (see common.e.b). */
        public byte a;
        /** Compression type of the body (see common.e.b). */
        public byte b;
        /** Server-side result code. */
        public int c;
    }

    public a_3 a = new a_3();
    public byte[] b = new byte[0];

    public byte a() {
        return a.a;
    }

    public byte b() {
        return a.b;
    }

    @Override
    public byte[] c() {
        return b;
    }
}
