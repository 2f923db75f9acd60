/*
 * Declares one no-argument inject call, which ContextAvailableListener invokes on the activity's
 * generated component.
 */
package app.inject;

public interface ComponentInjector {
    void inject();
}
