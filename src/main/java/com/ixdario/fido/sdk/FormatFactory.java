package com.ixdario.fido.sdk;

import java.text.Format;
import java.util.Locale;

/**
 * Creates a {@link Format} for a format type, pattern and locale.
 */
@Deprecated
public interface FormatFactory {
  /**
   * Parameters declared final here bind no implementation; an implementing method may omit the
   * modifier.
   */
  Format createFormat(final String formatType, final String formatPattern, final Locale locale);
}
