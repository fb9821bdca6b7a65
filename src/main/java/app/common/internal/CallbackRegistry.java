/*
 * Carries one ErrorReporter, fixed at construction and never replaced.
 */
package app.common.internal;

public final class CallbackRegistry {
    public final ErrorReporter reporter;

    public CallbackRegistry(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
