/*
 * Formats an int as at least two zero-padded digits, so 7 gives "07" and 123 gives "123". One
 * buffer and one Formatter are reused across calls.
 */
package util.format;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class PaddedIntFormatter implements IntFormatter {

  public final StringBuilder buffer = new StringBuilder();
  public final Object[] args = new Object[1];
  public Formatter formatter;
  public char zeroDigit;

  {
    Locale locale = Locale.getDefault();
    formatter = new Formatter(buffer, locale);
    zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
  }

  @Override
  public final String format(int val) {
    Locale locale = Locale.getDefault();
    // Only the zero digit is compared, so a locale change that keeps the same zero digit keeps the
    // old formatter.
    if (zeroDigit != new DecimalFormatSymbols(locale).getZeroDigit()) {
      formatter = new Formatter(buffer, locale);
      zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
    }
    args[0] = val;
    // Formatter appends to the buffer, so it is cleared first; toString then returns only this
    // value.
    buffer.delete(0, buffer.length());
    formatter.format("%02d", args);
    return formatter.toString();
  }
}
