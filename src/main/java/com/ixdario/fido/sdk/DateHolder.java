package com.ixdario.fido.sdk;

import java.util.Date;

/**
 * Holds a fixed date, by default the time of creation.
 */
public class DateHolder implements DateSource {
  /**
   * Fixed at construction; getDate returns this same Date object on every call.
   */
  public final Date date;

  public DateHolder() {
    this(new Date());
  }

  public DateHolder(Date date) {
    this.date = date;
  }

  @Override
  public Date getDate() {
    return this.date;
  }

}
