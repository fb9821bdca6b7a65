/*
 * Runs on the dispatcher's executor for a failed task. It reads the task's exception under the
 * task's lock and reports it through the registry of the dispatcher's listener holder, with code
 * 2025 and -1.
 */
package app.tasks;

import app.common.internal.CallbackRegistry;
import app.common.internal.ListenerHolder;

public final class ListenerNotifier implements Runnable {
    public final Task task;
    public final ListenerDispatcher dispatcher;

    public ListenerNotifier(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener == null) {
                return;
            }
            ListenerHolder listenerHolder = this.dispatcher.listener;
            Task task = this.task;
            Exception exception;
            synchronized (task.lock) {
                exception = task.exception;
            }
            CallbackRegistry callbackRegistry = listenerHolder.registry;
            // Restores the thread's interrupt flag when the failure was an InterruptedException,
            // so later code on this thread still sees the interruption.
            if (exception instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            // The report runs while the dispatcher's lock is held, so the listener field cannot
            // change partway through it.
            callbackRegistry.reporter.report(2025, -1L, exception);
        }
    }
}
