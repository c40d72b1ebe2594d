/*
 * Builds a fixed wiring of factories and providers in the constructor, then in createRuntime pulls
 * values from some of them and from the session and scope holders to assemble an AppRuntime. Each
 * factory is created from the four injected inputs and from factories made earlier in the same
 * body, so locals and fields flow strictly top to bottom. Several nodes are shared: one composite,
 * one compositeSecondary, one composed, one aggregate and one coreServiceProvider each feed many
 * derived, mapped, combined or paired factories. Contribution sets are built by filling an items
 * list and a groups list and handing both to a SetFactory, and public provider fields expose
 * selected nodes.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DependencyGraph extends BaseGraph {
    /**
     * The four constructor arguments are kept as fields because createRuntime reads them directly
     * (appComponent providers, the moduleBindings spec and providers, the session and scope
     * holders) as well as going through the provider fields.
     */
    public final AppComponent appComponent;
    public final ModuleBindings moduleBindings;
    public final SessionHolder sessionHolder;
    public final ScopeHolder scopeHolder;
    /**
     * Every provider field is final and assigned exactly once in the constructor. Some are read
     * again inside it, for example chainSeedProvider by chain5 and scopeInputProvider by
     * scopeSourceProvider, so Java requires each assignment to come before its first read in the
     * body.
     */
    public final Provider coreRegistryProvider;
    public final Provider coreServiceProvider;
    public final Provider coreStoreProvider;
    public final Provider chainSeedProvider;
    public final Provider scopeInputProvider;
    public final Provider scopeSourceProvider;
    public final Provider scopeItemProvider;
    public final Provider runtimeInputProvider;
    public final Provider primaryGraphSetProvider;
    public final Provider coreObserverProvider;
    public final Provider standaloneSetProvider;
    public final Provider secondaryGraphSetProvider;
    public final Provider coreExtensionsProvider;
    public final Provider runtimeStateProvider;
    public final Provider tertiaryGraphSetProvider;
    public final Provider singletonSetProvider;
    public final Provider pairedSetProvider;
    public final Provider scopeExtensionProvider;
    public final Provider runtimeAggregateProvider;
    public final Provider combinedSetProvider;
    public final Provider graphProvider;

    public DependencyGraph(AppComponent appComponent, ModuleBindings moduleBindings, SessionHolder sessionHolder, ScopeHolder scopeHolder) {
        this.appComponent = appComponent;
        this.moduleBindings = moduleBindings;
        this.sessionHolder = sessionHolder;
        this.scopeHolder = scopeHolder;
        // Four session factories (indices 0 to 3) are built over the one sessionHolder and three
        // scope factories (0 to 2) over the one scopeHolder. Only the index differs, and
        // SessionFactory takes the index first while ScopeFactory takes the holder first.
        SessionFactory sessionFactory0 = new SessionFactory(0, sessionHolder);
        ScopeFactory scopeFactory2 = new ScopeFactory(scopeHolder, 2);
        SessionFactory sessionFactory3 = new SessionFactory(3, sessionHolder);
        StaticBinding staticBinding = appComponent.staticBinding;
        // composite is one shared node: compositeDerived9, compositeDerived8 and
        // compositeDerived10 all read this instance. Changing its inputs therefore affects the
        // core registry, scope input and core extensions sets together.
        Provider composite = Provider.cached(new CompositeFactory(moduleBindings.contextProvider, sessionFactory0, scopeFactory2, sessionFactory3, appComponent.inputProvider, appComponent.supportProvider, appComponent.rootFactory));
        Provider compositeDerived9 = Provider.cached(new DerivedFactory(composite, 9));
        Provider adapted12 = Provider.cached(new AdaptedFactory(appComponent.adapterSourceProvider, 12));
        // sessionDerived is shared by triple1 and by the four aggregate CombinedFactory nodes
        // (indices 4 to 7), so it has to exist before all of them.
        Provider sessionDerived = Provider.cached(new SessionDerivedFactory(sessionFactory0, 0));
        // triple1 feeds both pair0 and combined3, and those two feed aggregate. Each factory takes
        // the previous provider as a constructor argument, so this order cannot be rearranged.
        Provider triple1 = Provider.cached(new TripleFactory(appComponent.secondaryFactory, sessionDerived, Constants.FACTORY, 1));
        Provider pair0 = Provider.cached(new PairFactory(appComponent.primaryFactory, triple1, 0));
        Provider combined3 = Provider.cached(new CombinedFactory(triple1, adapted12, 3));
        // aggregate is combined with sessionDerived under index 5 for the core registry set, 4 for
        // scope input, 7 for the tertiary graph set and 6 for the context set. It is also passed
        // straight to GraphFactory.
        Provider aggregate = Provider.cached(new AggregateFactory(adapted12, pair0, appComponent.commonProvider, combined3, appComponent.inputProvider));
        Provider aggregateCombined5 = Provider.cached(new CombinedFactory(aggregate, sessionDerived, 5));
        // indexed16 wraps indexed15, which wraps scopeFactory2, so this core registry item reaches
        // the scope holder through two IndexedFactory layers.
        IndexedFactory indexed15 = new IndexedFactory(15, scopeFactory2);
        IndexedFactory indexed16 = new IndexedFactory(16, indexed15);
        int sizeHint = SetFactory.sizeHint;
        // Throughout, providers added to the items list become the first SetFactory argument and
        // those added to groups the second. Every moduleBindings member named ...Elements goes
        // into groups, and every one named ...Element goes into items. Each ArrayList is sized to
        // the exact number of adds that follow, here 2 and 3; adding more only makes the list
        // grow. Adds to the two lists are interleaved, but only each list's own order reaches
        // SetFactory.
        List coreRegistryItems = new ArrayList<>(2);
        List coreRegistryGroups = new ArrayList<>(3);
        coreRegistryGroups.add(moduleBindings.coreRegistryFirstElements);
        coreRegistryGroups.add(moduleBindings.coreRegistrySecondElements);
        coreRegistryItems.add(compositeDerived9);
        coreRegistryGroups.add(aggregateCombined5);
        coreRegistryItems.add(indexed16);
        SetFactory coreRegistrySet = new SetFactory(coreRegistryItems, coreRegistryGroups);
        // coreRegistryProvider is assigned here so that coreRegistryWrapped can read it near the
        // end of the constructor; createRuntime reads it for the CoreRegistry.
        coreRegistryProvider = Provider.cached(new SetBackedFactory(coreRegistrySet, 3));
        // coreServiceProvider wraps SharedFactories.DEFAULT and is paired with
        // appComponent.commonProvider under seven indices. Index 3 goes to the primary graph set,
        // 4 to runtime input, 5 to the aggregate set, 6 to scope input, 8 to the tertiary graph
        // set, 9 to the scoped set and 10 to the secondary graph set.
        coreServiceProvider = Provider.cached(SharedFactories.DEFAULT);
        // The (Factory) cast is checked only at run time. If commonProvider is not a Factory,
        // construction fails here with ClassCastException, and the same holds for every such cast
        // below.
        Provider servicePair4 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 4));
        SessionFactory sessionFactory2 = new SessionFactory(2, sessionHolder);
        Provider adapted24 = Provider.cached(new AdaptedFactory(appComponent.primaryFactory, 24));
        Provider checksDefault = Provider.cached(Checks.DEFAULT_FACTORY);
        // multi is built from appComponent sources plus adapted24 and checksDefault. It feeds
        // multiChain and is also handed, together with checksDefault, directly to GraphFactory.
        Provider multi = Provider.cached(new MultiFactory(appComponent.primaryFactory, appComponent.auxiliaryFactory, adapted24, checksDefault, appComponent.multiSourceProvider, appComponent.configProvider));
        Provider multiChain = Provider.cached(new MultiFactory(appComponent.pairSourceProvider, appComponent.chainInputProvider, sessionFactory0, sessionFactory2, multi, moduleBindings.sharedProvider));
        ScopeFactory scopeFactory1 = new ScopeFactory(scopeHolder, 1);
        Provider servicePair9 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 9));
        List scopedSetItems = new ArrayList<>(1);
        List scopedSetGroups = new ArrayList<>(1);
        scopedSetGroups.add(moduleBindings.scopedSetElements);
        scopedSetItems.add(servicePair9);
        SetFactory scopedSetFactory = new SetFactory(scopedSetItems, scopedSetGroups);
        // scopedSet combines the scoped SetFactory with session factories 0 and 3. It is then used
        // by composed and, through scopedSetMapped13, by the scope input set.
        Provider scopedSet = Provider.cached(new TripleFactory(scopedSetFactory, sessionFactory0, sessionFactory3, 5));
        // coreStoreProvider must be assigned before composed, which takes it as an argument.
        // GraphFactory and createRuntime read it as well.
        coreStoreProvider = Provider.cached(new IndexedFactory(9, sessionFactory3));
        // composed is the widest shared node. MappedFactory views 24 to 29 feed, in order, the
        // primary graph, runtime input, aggregate, scope input, core extensions and seed sets.
        // composedDerived0 feeds the core observer set.
        Provider composed = Provider.cached(new ComposedFactory(appComponent.primaryFactory, appComponent.commonProvider, appComponent.configProvider, sessionFactory3, sessionFactory0, moduleBindings.composedSourceProvider, multiChain, scopeFactory1, scopeFactory2, appComponent.composedInputProvider, moduleBindings.composedExtraProvider, moduleBindings.sharedProvider, moduleBindings.moduleFactory, scopedSet, coreStoreProvider, moduleBindings.bindingSetFactory));
        MappedFactory composedMapped25 = new MappedFactory(composed, 25);
        Provider sessionPair0 = Provider.cached(new SessionPairFactory(sessionFactory0, appComponent.supplementaryFactory, 0));
        DerivedFactory sessionPairDerived13 = new DerivedFactory(sessionPair0, 13);
        // compositeSecondary is read by derived views 1, 3, 5, 6 and 7. They feed, in order, the
        // derived set inside runtimeAggregateProvider, the seed set, the paired set, the primary
        // graph set and the scope input set.
        Provider compositeSecondary = Provider.cached(new CompositeFactory(appComponent.primaryFactory, appComponent.compositeSourceProvider, appComponent.supportProvider, sessionFactory3, sessionFactory0, appComponent.compositeExtraProvider, Constants.FACTORY));
        Provider compositeSecondaryDerived7 = Provider.cached(new DerivedFactory(compositeSecondary, 7));
        Provider compositeDerived8 = Provider.cached(new DerivedFactory(composite, 8));
        Provider servicePair6 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 6));
        Provider adapted14 = Provider.cached(new AdaptedFactory(moduleBindings.adaptedSourceProvider, 14));
        MappedFactory scopedSetMapped13 = new MappedFactory(scopedSet, 13);
        MappedFactory composedMapped27 = new MappedFactory(composed, 27);
        Provider aggregateCombined4 = Provider.cached(new CombinedFactory(aggregate, sessionDerived, 4));
        // chainSeedProvider is assigned here because chain5 on the next line takes it as an input.
        // chain5 then feeds derived views 21, 22 and 23 in the scope input, core extensions and
        // tertiary graph sets.
        chainSeedProvider = Provider.cached(new ChainFactory((Factory) appComponent.primaryFactory, (Factory) appComponent.secondaryFactory, sessionFactory0, scopeFactory2, (Factory) appComponent.supportProvider, 10));
        Provider chain5 = Provider.cached(new ChainFactory(appComponent.primaryFactory, scopeFactory2, sessionFactory0, appComponent.secondaryFactory, chainSeedProvider, 5));
        DerivedFactory chainDerived21 = new DerivedFactory(chain5, 21);
        List scopeInputItems = new ArrayList<>(9);
        List scopeInputGroups = new ArrayList<>(3);
        scopeInputItems.add(moduleBindings.scopeInputFirstElement);
        scopeInputItems.add(moduleBindings.scopeInputSecondElement);
        scopeInputGroups.add(moduleBindings.scopeInputFirstElements);
        scopeInputGroups.add(moduleBindings.scopeInputSecondElements);
        scopeInputItems.add(compositeSecondaryDerived7);
        scopeInputItems.add(compositeDerived8);
        scopeInputItems.add(servicePair6);
        scopeInputItems.add(adapted14);
        scopeInputItems.add(scopedSetMapped13);
        scopeInputItems.add(composedMapped27);
        scopeInputGroups.add(aggregateCombined4);
        scopeInputItems.add(chainDerived21);
        SetFactory scopeInputSet = new SetFactory(scopeInputItems, scopeInputGroups);
        // scopeInputProvider must be assigned before scopeSourceProvider, which chains it with
        // session factories 0 and 1, the config provider and seedSet.
        scopeInputProvider = Provider.cached(new SetBackedFactory(scopeInputSet, 2));
        SessionFactory sessionFactory1 = new SessionFactory(1, sessionHolder);
        Provider compositeSecondaryDerived3 = Provider.cached(new DerivedFactory(compositeSecondary, 3));
        MappedFactory composedMapped29 = new MappedFactory(composed, 29);
        List seedItems = new ArrayList<>(2);
        List seedGroups = new ArrayList<>(1);
        seedGroups.add(moduleBindings.seedSetElements);
        seedItems.add(compositeSecondaryDerived3);
        seedItems.add(composedMapped29);
        SetFactory seedSetFactory = new SetFactory(seedItems, seedGroups);
        Provider seedSet = Provider.cached(new SetBackedFactory(seedSetFactory, 10));
        // scopeSourceProvider is read widely. scopeLinked12 links it to the scope holder, and
        // derived views 15, 18 and 25 feed the aggregate, paired and context sets. createRuntime
        // passes its value to scope.entriesFor.
        scopeSourceProvider = Provider.cached(new ChainFactory(scopeInputProvider, sessionFactory0, appComponent.configProvider, sessionFactory1, seedSet));
        LinkedFactory scopeLinked12 = new LinkedFactory(scopeHolder, scopeSourceProvider, 12);
        BoundFactory moduleBound2 = new BoundFactory(appComponent.primaryFactory, moduleBindings.moduleSource, 2);
        ScopeFactory scopeFactory0 = new ScopeFactory(scopeHolder, 0);
        // scopeItemProvider mixes moduleBound2, scopeFactory0 and sessionFactory0 with
        // StaticBindings.DEFAULT. scopeItemDerived27 reads it for the runtime input set, and
        // createRuntime adds its value as a secondary scope entry.
        scopeItemProvider = Provider.cached(new MultiFactory(moduleBound2, appComponent.primaryFactory, appComponent.multiInputProvider, scopeFactory0, StaticBindings.DEFAULT, sessionFactory0));
        DerivedFactory scopeItemDerived27 = new DerivedFactory(scopeItemProvider, 27);
        List runtimeInputItems = new ArrayList<>(6);
        List runtimeInputGroups = new ArrayList<>(3);
        runtimeInputItems.add(moduleBindings.runtimeInputFirstElement);
        runtimeInputGroups.add(moduleBindings.runtimeInputFirstElements);
        runtimeInputGroups.add(moduleBindings.runtimeInputSecondElements);
        runtimeInputItems.add(moduleBindings.runtimeInputSecondElement);
        runtimeInputItems.add(servicePair4);
        runtimeInputItems.add(composedMapped25);
        runtimeInputItems.add(sessionPairDerived13);
        runtimeInputGroups.add(scopeLinked12);
        runtimeInputItems.add(scopeItemDerived27);
        SetFactory runtimeInputSet = new SetFactory(runtimeInputItems, runtimeInputGroups);
        // runtimeInputProvider is assigned before runtimeStateProvider maps it under index 12; it
        // is also passed directly to GraphFactory.
        runtimeInputProvider = Provider.cached(new SetBackedFactory(runtimeInputSet, 4));
        Provider compositeSecondaryDerived6 = Provider.cached(new DerivedFactory(compositeSecondary, 6));
        Provider servicePair3 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 3));
        Provider boundSource1 = Provider.cached(new BoundFactory(appComponent.boundSourceProvider, moduleBindings.moduleSource, 1));
        Provider boundSourceDerived4 = Provider.cached(new DerivedFactory(boundSource1, 4));
        MappedFactory composedMapped24 = new MappedFactory(composed, 24);
        // linkedSource11 is read by derived views 19 and 20, which land in the primary graph set
        // and the tertiary graph set respectively.
        Provider linkedSource11 = Provider.cached(new LinkedFactory(appComponent.linkedSourceProvider, sessionFactory2, 11));
        DerivedFactory linkedSourceDerived19 = new DerivedFactory(linkedSource11, 19);
        List primaryGraphItems = new ArrayList<>(6);
        List primaryGraphGroups = new ArrayList<>(3);
        primaryGraphItems.add(moduleBindings.primaryGraphSetFirstElement);
        primaryGraphItems.add(moduleBindings.primaryGraphSetSecondElement);
        primaryGraphGroups.add(moduleBindings.primaryGraphSetFirstElements);
        primaryGraphGroups.add(moduleBindings.primaryGraphSetSecondElements);
        primaryGraphItems.add(compositeSecondaryDerived6);
        primaryGraphItems.add(servicePair3);
        primaryGraphGroups.add(boundSourceDerived4);
        primaryGraphItems.add(composedMapped24);
        primaryGraphItems.add(linkedSourceDerived19);
        SetFactory primaryGraphSet = new SetFactory(primaryGraphItems, primaryGraphGroups);
        primaryGraphSetProvider = Provider.cached(new SetBackedFactory(primaryGraphSet, 0));
        DerivedFactory composedDerived0 = new DerivedFactory(composed, 0);
        List observerItems = new ArrayList<>(1);
        List observerGroups = new ArrayList<>(1);
        observerGroups.add(moduleBindings.observerSetElements);
        observerItems.add(composedDerived0);
        SetFactory observerSet = new SetFactory(observerItems, observerGroups);
        coreObserverProvider = Provider.cached(new SetBackedFactory(observerSet, 19));
        Provider sessionPair1 = Provider.cached(new SessionPairFactory(sessionFactory0, appComponent.pairSourceProvider, 1));
        MappedFactory sessionPairMapped23 = new MappedFactory(sessionPair1, 23);
        List standaloneItems = new ArrayList<>(1);
        List standaloneGroups = new ArrayList<>(1);
        standaloneGroups.add(moduleBindings.standaloneSetElements);
        standaloneItems.add(sessionPairMapped23);
        SetFactory standaloneSet = new SetFactory(standaloneItems, standaloneGroups);
        standaloneSetProvider = Provider.cached(new SetBackedFactory(standaloneSet, 21));
        Provider servicePair10 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 10));
        List secondaryGraphItems = new ArrayList<>(1);
        List secondaryGraphGroups = new ArrayList<>(1);
        secondaryGraphGroups.add(moduleBindings.secondaryGraphSetElements);
        secondaryGraphItems.add(servicePair10);
        SetFactory secondaryGraphSet = new SetFactory(secondaryGraphItems, secondaryGraphGroups);
        secondaryGraphSetProvider = Provider.cached(new SetBackedFactory(secondaryGraphSet, 20));
        Provider compositeDerived10 = Provider.cached(new DerivedFactory(composite, 10));
        MappedFactory composedMapped28 = new MappedFactory(composed, 28);
        DerivedFactory chainDerived22 = new DerivedFactory(chain5, 22);
        QuadFactory contextQuad = new QuadFactory(moduleBindings.contextProvider, appComponent.secondaryFactory, sessionFactory0, moduleBindings.moduleSource);
        List coreExtensionsItems = new ArrayList<>(9);
        List coreExtensionsGroups = new ArrayList<>(4);
        coreExtensionsItems.add(moduleBindings.coreExtensionsFirstElement);
        coreExtensionsGroups.add(moduleBindings.coreExtensionsFirstElements);
        coreExtensionsItems.add(moduleBindings.coreExtensionsSecondElement);
        coreExtensionsItems.add(moduleBindings.coreExtensionsThirdElement);
        coreExtensionsGroups.add(moduleBindings.coreExtensionsSecondElements);
        coreExtensionsGroups.add(moduleBindings.coreExtensionsThirdElements);
        coreExtensionsGroups.add(moduleBindings.coreExtensionsFourthElements);
        coreExtensionsItems.add(moduleBindings.coreExtensionsFourthElement);
        coreExtensionsItems.add(moduleBindings.coreExtensionsFifthElement);
        coreExtensionsItems.add(compositeDerived10);
        coreExtensionsItems.add(composedMapped28);
        coreExtensionsItems.add(chainDerived22);
        coreExtensionsItems.add(contextQuad);
        SetFactory coreExtensionsSet = new SetFactory(coreExtensionsItems, coreExtensionsGroups);
        coreExtensionsProvider = Provider.cached(new SetBackedFactory(coreExtensionsSet, 5));
        // runtimeStateProvider maps runtimeInputProvider under index 12. runtimeStateDerived2
        // reads it for the tertiary graph set, and createRuntime reads it for the RuntimeState.
        runtimeStateProvider = Provider.cached(new MappedFactory(runtimeInputProvider, 12));
        DerivedFactory runtimeStateDerived2 = new DerivedFactory(runtimeStateProvider, 2);
        Provider servicePair8 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 8));
        Provider aggregateCombined7 = Provider.cached(new CombinedFactory(aggregate, sessionDerived, 7));
        DerivedFactory chainDerived23 = new DerivedFactory(chain5, 23);
        DerivedFactory linkedSourceDerived20 = new DerivedFactory(linkedSource11, 20);
        // chain3 draws only on session factories 3 and 0 and on appComponent providers. Besides
        // chain3Derived26 in the tertiary graph set, it is passed whole to GraphFactory.
        Provider chain3 = Provider.cached(new ChainFactory(sessionFactory3, sessionFactory0, appComponent.inputProvider, appComponent.supportProvider, appComponent.configProvider, 3));
        DerivedFactory chain3Derived26 = new DerivedFactory(chain3, 26);
        List tertiaryGraphItems = new ArrayList<>(5);
        List tertiaryGraphGroups = new ArrayList<>(2);
        tertiaryGraphGroups.add(moduleBindings.tertiaryGraphSetElements);
        tertiaryGraphItems.add(runtimeStateDerived2);
        tertiaryGraphItems.add(servicePair8);
        tertiaryGraphGroups.add(aggregateCombined7);
        tertiaryGraphItems.add(chainDerived23);
        tertiaryGraphItems.add(linkedSourceDerived20);
        tertiaryGraphItems.add(chain3Derived26);
        SetFactory tertiaryGraphSet = new SetFactory(tertiaryGraphItems, tertiaryGraphGroups);
        // tertiaryGraphSetProvider is assigned before combinedSetProvider joins it with
        // extensionSet; GraphFactory takes it as an input too.
        tertiaryGraphSetProvider = Provider.cached(new SetBackedFactory(tertiaryGraphSet, 9));
        // Collections.emptyList() is immutable, so the singleton set has no item contributors, and
        // an add to singletonItems would throw UnsupportedOperationException. Giving this set
        // items requires swapping in a mutable list first.
        List singletonItems = Collections.emptyList();
        List singletonGroups = new ArrayList<>(1);
        singletonGroups.add(moduleBindings.singletonSetElements);
        SetFactory singletonSet = new SetFactory(singletonItems, singletonGroups);
        singletonSetProvider = Provider.cached(new SetBackedFactory(singletonSet, 24));
        Provider compositeSecondaryDerived5 = Provider.cached(new DerivedFactory(compositeSecondary, 5));
        DerivedFactory scopeSourceDerived18 = new DerivedFactory(scopeSourceProvider, 18);
        List pairedItems = new ArrayList<>(1);
        List pairedGroups = new ArrayList<>(1);
        pairedItems.add(compositeSecondaryDerived5);
        pairedGroups.add(scopeSourceDerived18);
        SetFactory pairedSet = new SetFactory(pairedItems, pairedGroups);
        pairedSetProvider = Provider.cached(new SetBackedFactory(pairedSet, 13));
        Provider servicePair5 = Provider.cached(new PairFactory(coreServiceProvider, (Factory) appComponent.commonProvider, 5));
        MappedFactory composedMapped26 = new MappedFactory(composed, 26);
        DerivedFactory scopeSourceDerived15 = new DerivedFactory(scopeSourceProvider, 15);
        // scopeExtensionProvider binds appComponent.primaryFactory to
        // moduleBindings.sharedProvider. Derived views 16 and 17 feed the aggregate and extension
        // sets, and createRuntime adds its value as a secondary scope entry.
        scopeExtensionProvider = Provider.cached(new BoundFactory(appComponent.primaryFactory, moduleBindings.sharedProvider, 12));
        DerivedFactory scopeExtensionDerived16 = new DerivedFactory(scopeExtensionProvider, 16);
        List aggregateItems = new ArrayList<>(3);
        List aggregateGroups = new ArrayList<>(2);
        aggregateGroups.add(moduleBindings.aggregateSetElements);
        aggregateItems.add(servicePair5);
        aggregateItems.add(composedMapped26);
        aggregateGroups.add(scopeSourceDerived15);
        aggregateItems.add(scopeExtensionDerived16);
        SetFactory aggregateSetFactory = new SetFactory(aggregateItems, aggregateGroups);
        // aggregateSet is not wrapped by Provider.cached and is used only as the first input of
        // runtimeAggregateProvider.
        SetBackedFactory aggregateSet = new SetBackedFactory(aggregateSetFactory, 1);
        Provider compositeSecondaryDerived1 = Provider.cached(new DerivedFactory(compositeSecondary, 1));
        List derivedItems = new ArrayList<>(1);
        // derivedGroups is the immutable empty list, so derivedSetFactory gets exactly one item,
        // compositeSecondaryDerived1, and no groups.
        List derivedGroups = Collections.emptyList();
        derivedItems.add(compositeSecondaryDerived1);
        SetFactory derivedSetFactory = new SetFactory(derivedItems, derivedGroups);
        runtimeAggregateProvider = Provider.cached(new TripleFactory(aggregateSet, derivedSetFactory, appComponent.configProvider, 4));
        // coreRegistryWrapped reads the already assigned coreRegistryProvider. Its derived view 28
        // sits in the groups of the extension set, which combinedSetProvider then joins with the
        // tertiary graph set.
        Provider coreRegistryWrapped = Provider.cached(new WrappedFactory(coreRegistryProvider, 0));
        DerivedFactory coreRegistryWrappedDerived28 = new DerivedFactory(coreRegistryWrapped, 28);
        DerivedFactory scopeExtensionDerived17 = new DerivedFactory(scopeExtensionProvider, 17);
        List extensionItems = new ArrayList<>(1);
        List extensionGroups = new ArrayList<>(1);
        extensionGroups.add(coreRegistryWrappedDerived28);
        extensionItems.add(scopeExtensionDerived17);
        SetFactory extensionSetFactory = new SetFactory(extensionItems, extensionGroups);
        Provider extensionSet = Provider.cached(new SetBackedFactory(extensionSetFactory, 18));
        combinedSetProvider = Provider.cached(new CombinedFactory(tertiaryGraphSetProvider, extensionSet, 8));
        Provider aggregateCombined6 = Provider.cached(new CombinedFactory(aggregate, sessionDerived, 6));
        DerivedFactory scopeSourceDerived25 = new DerivedFactory(scopeSourceProvider, 25);
        // The context set has no item contributors, only three groups: the module's context
        // elements, aggregateCombined6 and scopeSourceDerived25.
        List contextItems = Collections.emptyList();
        List contextGroups = new ArrayList<>(3);
        contextGroups.add(moduleBindings.contextSetElements);
        contextGroups.add(aggregateCombined6);
        contextGroups.add(scopeSourceDerived25);
        SetFactory contextSetFactory = new SetFactory(contextItems, contextGroups);
        // contextSet and contextTriple both start from moduleBindings.contextProvider and
        // sessionFactory0 but differ in their middle input and their index (6 and 3). contextPair
        // then pairs the context provider with contextTriple.
        Provider contextSet = Provider.cached(new TripleFactory(moduleBindings.contextProvider, contextSetFactory, sessionFactory0, 6));
        Provider contextTriple = Provider.cached(new TripleFactory(moduleBindings.contextProvider, appComponent.secondaryFactory, sessionFactory0, 3));
        Provider contextPair = Provider.cached(new PairFactory((Factory) moduleBindings.contextProvider, contextTriple, 2));
        // scopeLinked13 links the scope holder to appComponent.commonProvider, the same kind of
        // link scopeLinked12 makes to scopeSourceProvider.
        LinkedFactory scopeLinked13 = new LinkedFactory(scopeHolder, appComponent.commonProvider, 13);
        List scopedServiceItems = new ArrayList<>(1);
        List scopedServiceGroups = new ArrayList<>(1);
        scopedServiceGroups.add(moduleBindings.scopedServiceSetElements);
        scopedServiceItems.add(scopeLinked13);
        SetFactory scopedServiceSetFactory = new SetFactory(scopedServiceItems, scopedServiceGroups);
        Provider scopedServiceSet = Provider.cached(new SetBackedFactory(scopedServiceSetFactory, 12));
        // graphProvider comes last because every one of its 22 inputs must already exist. These
        // include fields assigned above (primaryGraphSetProvider, runtimeInputProvider,
        // tertiaryGraphSetProvider, secondaryGraphSetProvider, coreStoreProvider) and shared
        // locals such as aggregate, multi, chain3, contextSet and contextPair.
        graphProvider = Provider.cached(new GraphFactory(primaryGraphSetProvider, runtimeInputProvider, moduleBindings.graphExtraProvider, tertiaryGraphSetProvider, moduleBindings.graphInputProvider, appComponent.commonProvider, contextSet, aggregate, contextPair, contextTriple, appComponent.composedInputProvider,
                scopedServiceSet, appComponent.compositeExtraProvider, appComponent.pairSourceProvider, appComponent.supportProvider, secondaryGraphSetProvider, multi, checksDefault, appComponent.stateProvider, chain3, coreStoreProvider, appComponent.rootFactory));
    }

    /**
     * Assembles the runtime from the graph's providers.
     */
    public final AppRuntime createRuntime() {
        // Session and scope values are read straight from the holders, and the rest come from
        // provider fields and component providers. Config and settings pass through
        // Checks.checkNotNull before the RuntimeCore that takes them is built.
        SessionHolder session = sessionHolder;
        CoreConfig config = (CoreConfig) session.config;
        Checks.checkNotNull(config);
        CoreSettings settings = (CoreSettings) session.settings;
        Checks.checkNotNull(settings);
        // Every get() result below is cast to its expected type, so a provider that yields a
        // different type fails here with ClassCastException.
        CoreRegistry registry = (CoreRegistry) coreRegistryProvider.get();
        CoreExtensions extensions = (CoreExtensions) coreExtensionsProvider.get();
        ModuleBindings bindings = moduleBindings;
        ModuleOptions options = bindings.spec.options;
        String identifier = (String) session.identifier;
        ModuleState moduleState = (ModuleState) bindings.moduleStateProvider.get();
        SessionParams params = session.sessionParams();
        String name = (String) bindings.identifierProvider.get();
        // SessionContext combines holder values (settings, identifier, sessionParams()) with the
        // moduleState and identifier providers of moduleBindings.
        SessionContext sessionContext = new SessionContext(settings, identifier, moduleState, params, name);
        CoreService service = (CoreService) coreServiceProvider.get();
        ModuleSpec spec = bindings.spec;
        // Core entries are the spec's own entries plus one KindedEntry pairing the module resource
        // with EntryKinds.PRIMARY. For example, a spec with two entries gives the builder three
        // additions before build().
        FrozenSetBuilder entriesBuilder = FrozenSet.builder(2);
        entriesBuilder.addAll(spec.entries);
        ModuleResource resource = (ModuleResource) bindings.resourceProvider.get();
        EntryKind primaryKind = EntryKinds.PRIMARY;
        Checks.checkNotNull(primaryKind);
        entriesBuilder.add(new KindedEntry(resource, primaryKind));
        FrozenSet entries = entriesBuilder.build();
        CoreEntries coreEntries = new CoreEntries(entries);
        CoreObserver observer = (CoreObserver) coreObserverProvider.get();
        CoreStore store = (CoreStore) coreStoreProvider.get();
        AppComponent component = appComponent;
        AppState state = (AppState) component.stateProvider.get();
        // RuntimeCore receives eleven values. Of these, registry, extensions, service, observer
        // and store come from this graph's own provider fields.
        RuntimeCore core = new RuntimeCore(config, settings, registry, extensions, options, sessionContext, service, coreEntries, observer, store, state);
        Context context = (Context) bindings.contextProvider.get();
        ScopeHolder scope = scopeHolder;
        ScopeConfig scopeConfig = (ScopeConfig) scope.config;
        // Scope entries start from the set scope.entriesFor returns for the current scope source,
        // checked with Checks.checkNotNull. The scope item and the scope extension are then added,
        // both tagged with the same EntryKinds.SECONDARY.
        FrozenSetBuilder scopeBuilder = FrozenSet.builder(3);
        Set set = scope.entriesFor((ScopeSource) scopeSourceProvider.get());
        Checks.checkNotNull(set);
        scopeBuilder.addAll(set);
        ScopeItem item = (ScopeItem) scopeItemProvider.get();
        EntryKind secondaryKind = EntryKinds.SECONDARY;
        scopeBuilder.add(new KindedEntry(item, secondaryKind));
        ScopeExtension extension = (ScopeExtension) scopeExtensionProvider.get();
        scopeBuilder.add(new KindedEntry(extension, secondaryKind));
        FrozenSet scopeSet = scopeBuilder.build();
        ScopeEntries scopeEntries = new ScopeEntries(scopeSet);
        ScopeSettings scopeSettings = (ScopeSettings) scope.settings;
        // Remaining values come from runtimeStateProvider, runtimeAggregateProvider and three
        // appComponent providers. The environment is reduced to its info field before being passed
        // on.
        RuntimeState runtimeState = (RuntimeState) runtimeStateProvider.get();
        AppServices services = (AppServices) component.servicesProvider.get();
        RuntimeAggregate aggregate = (RuntimeAggregate) runtimeAggregateProvider.get();
        EnvironmentInfo info = ((AppEnvironment) component.environmentProvider.get()).info;
        AppSupport support = (AppSupport) component.supportProvider.get();
        // AppRuntime takes ten parts: the core, the Android Context, scope config, entries and
        // settings, runtime state, services, aggregate, environment info and support.
        return new AppRuntime(core, context, scopeConfig, scopeEntries, scopeSettings, runtimeState, services, aggregate, info, support);
    }
}
