/*
 * Checks that DependencyGraph.createRuntime wires a runtime out of four input holders: an app
 * component, module bindings, a session holder and a scope holder. The graph() helper fills every
 * public field of the first two by reflection with recognizable values and then overrides the
 * fields whose real objects are needed. The tests can then trace each value in the built runtime
 * back to the field it came from. Identity checks use assertSame, and collection contents are
 * compared by value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class DependencyGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent app = new AppComponent();
    private final ModuleBindings module = new ModuleBindings();
    private final SessionHolder session = new SessionHolder();
    private final ScopeHolder scope = new ScopeHolder();
    private final AppEnvironment environment = new AppEnvironment();

    /**
     * Wraps a fixed value in an anonymous Factory, so each get() hands back that same object.
     */
    private static Factory of(Object value) {
        return new Factory(0) {
            @Override
            public Object get() {
                return value;
            }
        };
    }

    /** Every provider gives its own name; every group is a list of one element named after it. */
    private DependencyGraph graph() throws IllegalAccessException {
        // Every public field is filled in turn. Provider fields get their own name, Object fields
        // get a one-element list, and fields of any other type are set to null. For example, a
        // field named x becomes "x" or List.of("x[0]").
        for (Object inputs : new Object[]{app, module}) {
            for (Field f : inputs.getClass().getFields()) {
                f.set(inputs, f.getType() == Provider.class ? of(f.getName())
                    : f.getType() == Object.class ? List.of(f.getName() + "[0]") : null);
            }
        }
        // These assignments must follow the loop, because the loop nulls or replaces each of these
        // fields. Putting them first would lose the real objects.
        environment.info = new EnvironmentInfo();
        app.stateProvider = of(new AppState());
        app.servicesProvider = of(new AppServices());
        app.environmentProvider = of(environment);
        app.supportProvider = of(new AppSupport());
        module.contextProvider = of(context);
        module.moduleStateProvider = of(new ModuleState());
        module.resourceProvider = of(new ModuleResource());
        module.spec = new ModuleSpec();
        module.spec.options = new ModuleOptions();
        module.spec.entries = List.of("spec-entry");
        // The session holder is filled by hand and the scope holder is left as constructed.
        // Neither goes through the reflective loop.
        session.config = new CoreConfig();
        session.settings = new CoreSettings();
        session.identifier = "session-1";
        session.params = new SessionParams();
        return new DependencyGraph(app, module, session, scope);
    }

    @Test
    public void createRuntimeAssemblesTheGraph() throws IllegalAccessException {
        DependencyGraph graph = graph();
        AppRuntime runtime = graph.createRuntime();
        RuntimeCore core = runtime.core;

        assertSame(session.config, core.config);
        assertSame(context, runtime.context);
        assertSame(environment.info, runtime.info);
        // The name comes from the reflective fill, so the session context must have come from the
        // Provider field named identifierProvider.
        assertEquals("identifierProvider", core.sessionContext.name);
        // The registry provider is expected to hand back the same registry instance that the core
        // holds.
        assertSame(core.registry, graph.coreRegistryProvider.get());
        Set<?> registry = (Set<?>) core.registry.values.get(0);
        assertTrue(registry.contains("coreRegistryFirstElements[0]") && registry.contains("coreRegistrySecondElements[0]"));
        // The first registry value is a set that merges both element groups with a nested list
        // ending in the scope holder.
        assertTrue(registry.contains(List.of(16, List.of(15, List.of(2, scope)))));
        assertEquals(List.of(List.of(3, session)), core.store.values);

        List<Object> coreEntries = new ArrayList<>(core.entries.entries);
        assertEquals("spec-entry", coreEntries.get(0));
        KindedEntry resource = (KindedEntry) coreEntries.get(1);
        assertEquals(EntryKind.PRIMARY, resource.kind);
        // The core's entries, with the spec entry first and then the resource tagged PRIMARY, are
        // exposed as a collection that cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> core.entries.entries.add("more"));

        List<Object> scopeEntries = new ArrayList<>(runtime.scopeEntries.entries);
        KindedEntry extension = (KindedEntry) scopeEntries.get(scopeEntries.size() - 1);
        assertTrue(extension.value instanceof ScopeExtension && extension.kind == EntryKind.SECONDARY);
        assertTrue(((KindedEntry) scopeEntries.get(scopeEntries.size() - 2)).value instanceof ScopeItem);
        // The scope entries end with a ScopeItem and then a ScopeExtension tagged SECONDARY, for
        // seven entries in all.
        assertEquals(5 + 2, scopeEntries.size());
        assertEquals(3, runtime.aggregate.values.size());
    }

    @Test
    public void createRuntimeNeedsTheSessionConfig() throws IllegalAccessException {
        DependencyGraph graph = graph();
        // The config is cleared only after the graph is built, so the NullPointerException shows
        // that it is read during createRuntime, not at construction.
        session.config = null;
        assertThrows(NullPointerException.class, graph::createRuntime);
    }
}
