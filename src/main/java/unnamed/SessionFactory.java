/*
 * A Factory whose single input is a SessionHolder, with no overrides.
 */
package unnamed;

public final class SessionFactory extends Factory {
    public SessionFactory(int index, SessionHolder holder) {
        super(index, holder);
    }
}
