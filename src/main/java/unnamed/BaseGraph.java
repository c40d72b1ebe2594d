/*
 * An abstract class with no members, so subclasses inherit only Object's.
 */
package unnamed;

public abstract class BaseGraph {
}
