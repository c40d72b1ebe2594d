/*
 * An empty class that declares nothing beyond what Object gives it.
 */
package unnamed;

public class ModuleResource {
}
