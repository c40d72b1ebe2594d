// Stand-in for AndroidX's ArrayMap.
package unnamed;

public final class g7 extends ms1 {
    public g7(int capacity) {
        super(capacity);
    }
}
