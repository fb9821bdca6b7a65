/*
 * Completion listener that acts only on tasks that neither succeeded nor were canceled. It posts a
 * ListenerNotifier to its executor, and the notifier reads the same lock-guarded listener field.
 */
package app.tasks;

import app.common.internal.ListenerHolder;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerDispatcher<TResult> implements CompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public ListenerHolder listener;

    public ListenerDispatcher(Executor executor, ListenerHolder completeListener) {
        this.executor = executor;
        this.listener = completeListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.canceled) {
            synchronized (this.lock) {
                // A null listener skips posting. ListenerNotifier checks again under the lock,
                // because the field may change before it runs.
                if (this.listener == null) return;
            }
            this.executor.execute(new ListenerNotifier(this, task));
        }
    }
}
