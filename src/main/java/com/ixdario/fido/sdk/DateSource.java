package com.ixdario.fido.sdk;

import java.util.Date;

/**
 * Supplies a date.
 */
public interface DateSource {
    Date getDate();
}
