/*
 * Bundles settings, an identifier, module state, session parameters and a name in five public
 * final fields, each assigned once in the constructor and never reassigned afterward.
 */
package unnamed;

public final class SessionContext {
    public final CoreSettings settings;
    public final String identifier;
    public final ModuleState moduleState;
    public final SessionParams params;
    public final String name;

    public SessionContext(
            CoreSettings settings, String identifier, ModuleState moduleState, SessionParams params,
            String name) {
        this.settings = settings;
        this.identifier = identifier;
        this.moduleState = moduleState;
        this.params = params;
        this.name = name;
    }
}
