/*
 * A Factory with one provider input and a given index, using the base get().
 */
package unnamed;

public final class AdaptedFactory extends Factory {
    public AdaptedFactory(Provider input, int index) {
        super(index, input);
    }
}
