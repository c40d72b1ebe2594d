/*
 * Holds one mutable EnvironmentInfo, which is null until it is assigned.
 */
package unnamed;

public class AppEnvironment {
    public EnvironmentInfo info;
}
