/*
 * A Factory whose first input can be any object, which valueOf passes through as is, followed by
 * one provider.
 */
package unnamed;

public final class LinkedFactory extends Factory {
    public LinkedFactory(Object source, Provider input, int index) {
        super(index, source, input);
    }
}
