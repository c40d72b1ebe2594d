/*
 * An immutable bundle of ten runtime parts. The constructor stores each argument in the final
 * field of the same name without checking it, so a null argument stays null. The fields can't be
 * reassigned, but they hold the same objects that were passed in, so changes to those objects show
 * through. Readers reach the core, context, scope parts, state, services, aggregate, info and
 * support through this one reference.
 */
package unnamed;

import android.content.Context;

public final class AppRuntime {
    public final RuntimeCore core;
    public final Context context;
    public final ScopeConfig scopeConfig;
    public final ScopeEntries scopeEntries;
    public final ScopeSettings scopeSettings;
    public final RuntimeState runtimeState;
    public final AppServices services;
    public final RuntimeAggregate aggregate;
    public final EnvironmentInfo info;
    public final AppSupport support;

    public AppRuntime(
            RuntimeCore core, Context context, ScopeConfig scopeConfig,
            ScopeEntries scopeEntries, ScopeSettings scopeSettings, RuntimeState runtimeState,
            AppServices services, RuntimeAggregate aggregate, EnvironmentInfo info,
            AppSupport support) {
        this.core = core;
        this.context = context;
        this.scopeConfig = scopeConfig;
        this.scopeEntries = scopeEntries;
        this.scopeSettings = scopeSettings;
        this.runtimeState = runtimeState;
        this.services = services;
        this.aggregate = aggregate;
        this.info = info;
        this.support = support;
    }
}
