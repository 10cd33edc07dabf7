package com.autonavi.aps.protocol.aps.common.d;

/**
 * Converter of one protocol version: decodes frames into values, encodes values into frames, and
 * maps a response value onto the common response model.
 */
public abstract class b {

    public abstract d a(f message);

    public abstract f a(d frame);

    public abstract com.autonavi.aps.protocol.aps.response.model.a.a_2 a(com.autonavi.aps.protocol.aps.response.model.vo.a_2 response);

    /**
     * Key for decrypting frame bodies; null when this version has none, and then an encrypted
     * body cannot be read.
     */
    public byte[] a() {
        return null;
    }
}
