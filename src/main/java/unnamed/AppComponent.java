/*
 * A plain holder with one StaticBinding and twenty-two Provider fields. Every field is public,
 * mutable and null until assigned. Nothing here calls, checks or caches them, so each get() on a
 * field does whatever that provider does; wrap one in Provider.cached to compute its value only
 * once.
 */
package unnamed;

/**
 * The application-level inputs of DependencyGraph.
 */
public class AppComponent {
    public StaticBinding staticBinding;
    public Provider inputProvider;
    public Provider supportProvider;
    public Provider rootFactory;
    public Provider adapterSourceProvider;
    public Provider secondaryFactory;
    public Provider primaryFactory;
    public Provider commonProvider;
    public Provider auxiliaryFactory;
    public Provider multiSourceProvider;
    public Provider configProvider;
    public Provider pairSourceProvider;
    public Provider chainInputProvider;
    public Provider composedInputProvider;
    public Provider supplementaryFactory;
    public Provider compositeSourceProvider;
    public Provider compositeExtraProvider;
    public Provider multiInputProvider;
    public Provider boundSourceProvider;
    public Provider linkedSourceProvider;
    public Provider stateProvider;
    public Provider servicesProvider;
    public Provider environmentProvider;
}
