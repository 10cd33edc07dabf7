package com.autonavi.aps.protocol.aps.common.d;

import com.autonavi.aps.protocol.aps.common.enums.Version;

/**
 * A decoded protocol message (request or response value).
 */
public interface f {
    Version b();
}
