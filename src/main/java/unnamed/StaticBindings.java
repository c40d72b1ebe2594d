/*
 * Exposes one shared Factory, built with only index 0, as DEFAULT.
 */
package unnamed;

public final class StaticBindings {
    public static final Factory DEFAULT = new Factory(0);

    private StaticBindings() {}
}
