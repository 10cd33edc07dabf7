/*
 * Base for response wrappers: each subclass names its converter through a(), and e() asks that
 * converter to map this wrapper into a response model. b_3 starts as a fresh instance, and b()
 * returns the inherited h unless a subclass overrides it.
 */
package com.autonavi.aps.protocol.aps.response.model.vo;

import com.autonavi.aps.protocol.aps.common.enums.Version;

public abstract class a_2  extends b {

    /**
     * Eagerly created single instance with no converter and version UNKNOWN; the private
     * constructor keeps it the only one.
     */
    public static class a_3 extends a_2 {

        private static a_3 a = new a_3();

        private a_3(){}

        public static a_3 c() {
            return a;
        }

        @Override
        public com.autonavi.aps.protocol.aps.common.d.b a() {
            return null;
        }

        @Override
        public Version b() {
            return Version.UNKNOWN;
        }

    }
    public abstract com.autonavi.aps.protocol.aps.common.d.b a();

    public com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 b_3;

    public a_2() {
        b_3 = new com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3();
    }

    @Override
    public Version b() {
        return h;
    }

    public com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 d() {
        return b_3;
    }

    public com.autonavi.aps.protocol.aps.response.model.a.a_2 e() {
        return a().a(this);
    }

}
