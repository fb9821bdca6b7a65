package app.tasks;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.concurrent.GuardedBy;

/** Listeners of one task, each told once, in the order added, when the task completes. */
public final class ListenerQueue<TResult> {
    private final Object lock = new Object();
    @GuardedBy("lock")
    private final List<CompletionListener<TResult>> listeners =
            new ArrayList<CompletionListener<TResult>>();
    // Set by the first flush. A listener added after it is told at once.
    @GuardedBy("lock")
    private Task<TResult> flushedTask;

    /**
     * Once flushed, the listener runs at once on the caller's thread, outside the lock, with the
     * flushed task.
     */
    public final void add(CompletionListener<TResult> listener) {
        Task<TResult> task;
        synchronized (this.lock) {
            if (this.flushedTask == null) {
                this.listeners.add(listener);
                return;
            }
            task = this.flushedTask;
        }
        listener.onComplete(task);
    }

    /**
     * Copy and clear under the lock so each queued listener is told once. A second flush replaces
     * flushedTask but finds the list empty.
     */
    public final void flush(Task<TResult> task) {
        List<CompletionListener<TResult>> queued;
        synchronized (this.lock) {
            // Set before copying, so a racing add either lands in the copy or runs directly, never
            // both or neither.
            this.flushedTask = task;
            queued = new ArrayList<CompletionListener<TResult>>(this.listeners);
            this.listeners.clear();
        }
        // Listeners run outside the lock, so they may add further listeners.
        for (CompletionListener<TResult> listener : queued) {
            listener.onComplete(task);
        }
    }
}
