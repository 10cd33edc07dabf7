package com.autonavi.aps.protocol.aps.common.b;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian reader over a decoded body. Strings are a 2-byte length and UTF-8 bytes, byte
 * arrays a 4-byte length and the bytes; reading past the end throws BufferUnderflowException.
 */
public final class a_2 {
    private final ByteBuffer buffer;

    private a_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static a_2 a(byte[] data, int offset, int length) {
        return new a_2(ByteBuffer.wrap(data, offset, length).order(ByteOrder.BIG_ENDIAN));
    }

    public byte readByte() {
        return buffer.get();
    }

    /**
     * A presence flag: 1 when the optional value that follows is there.
     */
    public boolean readPresent() {
        return buffer.get() == 1;
    }

    public int readShort() {
        return buffer.getShort() & 0xFFFF;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public float readFloat() {
        return buffer.getFloat();
    }

    public double readDouble() {
        return buffer.getDouble();
    }

    public String readString() {
        int length = readShort();
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] readBytes() {
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}
