/*
 * Turns an int into display text; each implementation picks its own pattern and locale.
 */
package util.format;

public interface IntFormatter {

  String format(int value);
}
