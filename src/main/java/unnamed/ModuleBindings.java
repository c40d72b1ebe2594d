/*
 * A mutable holder with no logic, where every field is public and starts null. Each ...Element
 * field holds one element as a Provider. Each ...Elements field is typed Object, so it can carry
 * either form of group, a Collection or a Provider of one, and a reader must check which form it
 * got. Some sets pair Element providers with an Elements group; coreExtensions has five single
 * providers and four groups.
 */
package unnamed;

/**
 * The module-level inputs of DependencyGraph. An element is a Provider; a group of elements is a
 * Collection, or a Provider whose value is one.
 */
public class ModuleBindings {
    public ModuleSpec spec;
    public Provider contextProvider;
    public Provider sharedProvider;
    public Provider composedSourceProvider;
    public Provider composedExtraProvider;
    public Provider moduleFactory;
    public Provider bindingSetFactory;
    public Provider adaptedSourceProvider;
    public Provider moduleSource;
    public Provider graphExtraProvider;
    public Provider graphInputProvider;
    public Provider moduleStateProvider;
    public Provider identifierProvider;
    public Provider resourceProvider;
    public Provider scopeInputFirstElement;
    public Provider scopeInputSecondElement;
    public Provider runtimeInputFirstElement;
    public Provider runtimeInputSecondElement;
    public Provider primaryGraphSetFirstElement;
    public Provider primaryGraphSetSecondElement;
    public Provider coreExtensionsFirstElement;
    public Provider coreExtensionsSecondElement;
    public Provider coreExtensionsThirdElement;
    public Provider coreExtensionsFourthElement;
    public Provider coreExtensionsFifthElement;
    /**
     * Typed Object so that a Provider of a collection also fits. Factory.valueOf turns either form
     * into the collection itself before it is iterated.
     */
    public Object coreRegistryFirstElements;
    public Object coreRegistrySecondElements;
    public Object scopedSetElements;
    public Object scopeInputFirstElements;
    public Object scopeInputSecondElements;
    public Object seedSetElements;
    public Object runtimeInputFirstElements;
    public Object runtimeInputSecondElements;
    public Object primaryGraphSetFirstElements;
    public Object primaryGraphSetSecondElements;
    public Object observerSetElements;
    public Object standaloneSetElements;
    public Object secondaryGraphSetElements;
    public Object coreExtensionsFirstElements;
    public Object coreExtensionsSecondElements;
    public Object coreExtensionsThirdElements;
    public Object coreExtensionsFourthElements;
    public Object tertiaryGraphSetElements;
    public Object singletonSetElements;
    public Object aggregateSetElements;
    public Object contextSetElements;
    public Object scopedServiceSetElements;
}
