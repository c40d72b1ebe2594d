// Replacement for Kotlin's Unit.
package unnamed;

public final class i42 {
    public static final i42 a = new i42();

    private i42() {}
}
