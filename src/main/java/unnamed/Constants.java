/*
 * A class that can't be instantiated, holding one shared Factory with index 0 and no inputs.
 */
package unnamed;

public final class Constants {
    public static final Factory FACTORY = new Factory(0);

    private Constants() {}
}
