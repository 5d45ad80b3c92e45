/*
 * Formats an int with a caller-supplied pattern in the default locale, which is read again on
 * every call.
 */
package util.format;

import java.util.Locale;

public final class LocalizedFormatter implements IntFormatter {

  public String pattern;

  public LocalizedFormatter(String pattern) {
    this.pattern = pattern;
  }

  public LocalizedFormatter() {}

  @Override
  public String format(int val) {
    return String.format(Locale.getDefault(), pattern, val);
  }
}
