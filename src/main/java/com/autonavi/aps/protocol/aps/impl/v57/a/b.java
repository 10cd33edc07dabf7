package com.autonavi.aps.protocol.aps.impl.v57.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a V57 location response, read from the decoded bytes in this order: c (count, then each
 * d), d (optional e), e (optional c), f (optional a_2), g (optional b_2), h (count, then each f),
 * i (byte array). Coordinates in d are integers scaled by 1e6.
 */
public class b {

    /**
     * Candidate positions; the converter uses the first.
     */
    public List<d> c = new ArrayList<>();
    /**
     * The located position.
     */
    public e d;
    /**
     * Day values.
     */
    public c e;
    /**
     * Flags and counters.
     */
    public a_2 f;
    /**
     * Status text ("n*m") and its time.
     */
    public b_2 g;
    /**
     * Semantic places around the position.
     */
    public List<f> h = new ArrayList<>();
    /**
     * Extra data as JSON bytes; empty when there is none.
     */
    public byte[] i = new byte[0];

    public static class a_2 {
        public int a;
        public int b;
        public int c;
        public int f;
        public byte[] h;
    }

    public static class b_2 {
        public long a;
        public String b;
    }

    public static class c {
        public String a;
        public String b;
    }

    public static class d {
        /** Longitude × 1e6. */
        public int a;
        /** Latitude × 1e6. */
        public int b;
        /** Radius in metres. */
        public int c;
    }

    public static class e {
        public String a;
        public double b;
        public double d;
        public float e;
        public float f;
        public int g;
        public String h;
        public String i;
        public List<a_2> j = new ArrayList<>();
        public long l;
        public String m;
        public String n;

        public static class a_2 {
            public String c;
        }
    }

    public static class f {
        /** Longitude. */
        public double a;
        /** Latitude. */
        public double b;
        /** Confidence. */
        public float c;
        /** Scenes. */
        public String d;
        /** Scene code. */
        public String i;
        /** Point of interest, building, block, area; each may be absent. */
        public a_2 e;
        public a_2 f;
        public a_2 g;
        public a_2 h;

        public static class a_2 {
            public String a;
            public String b;
            /** Longitude. */
            public double c;
            /** Latitude. */
            public double d;
            public String e;
            public float f;
            /** Floor; 0 when unknown. */
            public int g;
        }
    }

    /**
     * Fills this body from reader and returns it.
     */
    public b a(com.autonavi.aps.protocol.aps.common.b.a_2 reader) {
        int count = reader.readShort();
        for (int k = 0; k < count; k++) {
            d pos = new d();
            pos.a = reader.readInt();
            pos.b = reader.readInt();
            pos.c = reader.readInt();
            c.add(pos);
        }
        if (reader.readPresent()) {
            e loc = new e();
            loc.a = reader.readString();
            loc.b = reader.readDouble();
            loc.d = reader.readDouble();
            loc.e = reader.readFloat();
            loc.f = reader.readFloat();
            loc.g = reader.readInt();
            loc.h = reader.readString();
            loc.i = reader.readString();
            int n = reader.readShort();
            for (int k = 0; k < n; k++) {
                e.a_2 item = new e.a_2();
                item.c = reader.readString();
                loc.j.add(item);
            }
            loc.l = reader.readLong();
            loc.m = reader.readString();
            loc.n = reader.readString();
            d = loc;
        }
        if (reader.readPresent()) {
            c day = new c();
            day.a = reader.readString();
            day.b = reader.readString();
            e = day;
        }
        if (reader.readPresent()) {
            a_2 flags = new a_2();
            flags.a = reader.readInt();
            flags.b = reader.readInt();
            flags.c = reader.readInt();
            flags.f = reader.readInt();
            flags.h = reader.readBytes();
            f = flags;
        }
        if (reader.readPresent()) {
            b_2 status = new b_2();
            status.a = reader.readLong();
            status.b = reader.readString();
            g = status;
        }
        int places = reader.readShort();
        for (int k = 0; k < places; k++) {
            f place = new f();
            place.a = reader.readDouble();
            place.b = reader.readDouble();
            place.c = reader.readFloat();
            place.d = reader.readString();
            place.i = reader.readString();
            place.e = readPlace(reader);
            place.f = readPlace(reader);
            place.g = readPlace(reader);
            place.h = readPlace(reader);
            h.add(place);
        }
        i = reader.readBytes();
        return this;
    }

    private static f.a_2 readPlace(com.autonavi.aps.protocol.aps.common.b.a_2 reader) {
        if (!reader.readPresent()) {
            return null;
        }
        f.a_2 place = new f.a_2();
        place.a = reader.readString();
        place.b = reader.readString();
        place.c = reader.readDouble();
        place.d = reader.readDouble();
        place.e = reader.readString();
        place.f = reader.readFloat();
        place.g = reader.readInt();
        return place;
    }
}
