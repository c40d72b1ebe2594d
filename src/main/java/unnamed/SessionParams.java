/*
 * An empty class, used as the type of session parameter fields.
 */
package unnamed;

public class SessionParams {
}
