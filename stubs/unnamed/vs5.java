// Replacement for an outlined API check made before creating a channel; the platform needs none.
package unnamed;

public final class vs5 {
    private vs5() {}

    public static void c() {
    }
}
