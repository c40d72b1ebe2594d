/*
 * An immutable bundle of eleven core parts. The constructor stores each argument, unchecked, in
 * the final field of the matching name, so nulls pass through. Five parts, the registry,
 * extensions, service, observer and store, are GraphValues holding lists of input values. entries
 * wraps an insertion-ordered, unmodifiable FrozenSet. The remaining parts are held as given.
 */
package unnamed;

public final class RuntimeCore {
    public final CoreConfig config;
    public final CoreSettings settings;
    public final CoreRegistry registry;
    public final CoreExtensions extensions;
    public final ModuleOptions options;
    public final SessionContext sessionContext;
    public final CoreService service;
    public final CoreEntries entries;
    public final CoreObserver observer;
    public final CoreStore store;
    public final AppState state;

    public RuntimeCore(
            CoreConfig config, CoreSettings settings, CoreRegistry registry,
            CoreExtensions extensions, ModuleOptions options, SessionContext sessionContext,
            CoreService service, CoreEntries entries, CoreObserver observer, CoreStore store,
            AppState state) {
        this.config = config;
        this.settings = settings;
        this.registry = registry;
        this.extensions = extensions;
        this.options = options;
        this.sessionContext = sessionContext;
        this.service = service;
        this.entries = entries;
        this.observer = observer;
        this.store = store;
        this.state = state;
    }
}
