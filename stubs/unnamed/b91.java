// Replacement for Kotlin's Pair.
package unnamed;

public final class b91 {
    public final Object a;
    public final Object b;

    public b91(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
