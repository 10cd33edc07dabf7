package com.autonavi.aps.protocol.aps.response.model.vo;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;

/**
 * Base of protocol message values: the version (h) and, for responses, the decoding status.
 */
public abstract class b implements com.autonavi.aps.protocol.aps.common.d.f {

    public Version h = Version.UNKNOWN;

    /**
     * Null until the message has been decoded.
     */
    public Status i;

    @Override
    public Version b() {
        return h;
    }

    public void a(Status status) {
        this.i = status;
    }

    public Status f() {
        return i;
    }
}
