package app.tasks;

import javax.annotation.concurrent.GuardedBy;

/**
 * The outcome of some work: a result, a failure or a cancellation, set once under {@link #lock}.
 * Listeners in {@link #listenerQueue} are told after the lock is released.
 */
public final class Task<TResult> {
    public final Object lock = new Object();
    @GuardedBy("lock")
    public boolean complete;
    @GuardedBy("lock")
    public boolean canceled;
    @GuardedBy("lock")
    public Exception exception;
    @GuardedBy("lock")
    public TResult result;
    public final ListenerQueue<TResult> listenerQueue = new ListenerQueue<TResult>();

    // Like FetchTask's cancel path, a second completion is ignored: the first finisher wins.
    // Throwing instead would escape CallableTask, whose catch calls setException again.
    public final void setResult(TResult result) {
        synchronized (this.lock) {
            if (this.complete) {
                return;
            }
            this.complete = true;
            // A null result still completes the task and counts as success.
            this.result = result;
        }
        // Flush after the lock is released, so listeners that lock this task never run inside it.
        this.listenerQueue.flush(this);
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listenerQueue.flush(this);
    }

    /**
     * A canceled task is unsuccessful even without an exception. An incomplete task is never
     * successful.
     */
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && !this.canceled && this.exception == null;
        }
    }
}
