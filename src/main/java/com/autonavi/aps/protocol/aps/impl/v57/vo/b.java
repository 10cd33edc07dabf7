/*
 * Version-57 response wrapper that holds the parsed body, reports Version.V57 and hands back the
 * shared b converter for model mapping.
 */
package com.autonavi.aps.protocol.aps.impl.v57.vo;

import com.autonavi.aps.protocol.aps.common.enums.Version;

public class b extends com.autonavi.aps.protocol.aps.response.model.vo.a_2 {


    /**
     * Parsed body; stays null when the converter's parsing fails.
     */
    public com.autonavi.aps.protocol.aps.impl.v57.a.b a;

    @Override
    public com.autonavi.aps.protocol.aps.common.d.b a() {
        return com.autonavi.aps.protocol.aps.impl.v57.b.b.b();
    }

    public void a(com.autonavi.aps.protocol.aps.impl.v57.a.b body) {
        this.a = body;
    }

    @Override
    public Version b() {
        return Version.V57;
    }

    public com.autonavi.aps.protocol.aps.impl.v57.a.b c() {
        return a;
    }

}
