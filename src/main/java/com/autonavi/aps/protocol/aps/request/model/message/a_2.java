package com.autonavi.aps.protocol.aps.request.model.message;

import com.autonavi.aps.protocol.aps.common.enums.Version;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parts of a location request message: the header (a_3) and the parameters (b).
 */
public class a_2 {

    /**
     * Request header.
     */
    public static class a_3 {
        /** Encryption type of the body (see common.e.b). */
        public byte a;
        /** Compression type of the body (see common.e.b). */
        public byte b;
        /** Identifier of the requesting device. */
        public String c;
    }

    /**
     * Request parameters, by name, for the protocol version they are sent in.
     */
    public static class b {
        public final Map<String, String> a = new LinkedHashMap<>();
        public Version b = Version.UNKNOWN;

        /**
         * A copy of these parameters for version.
         */
        public b a(Version version) {
            b copy = new b();
            copy.a.putAll(this.a);
            copy.b = version;
            return copy;
        }
    }
}
