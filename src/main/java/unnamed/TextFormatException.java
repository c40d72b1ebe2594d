/*
 * Coded exception carrying a message, always with code 0.
 */
package unnamed;

public final class TextFormatException extends CodedException {

  public TextFormatException(String message) {
    super(message, 0);
  }
}
