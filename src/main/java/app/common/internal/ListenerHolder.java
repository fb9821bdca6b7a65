/*
 * Wraps one CallbackRegistry in a final field set at construction.
 */
package app.common.internal;

public final class ListenerHolder {
    public final CallbackRegistry registry;

    public ListenerHolder(CallbackRegistry registry) {
        this.registry = registry;
    }
}
