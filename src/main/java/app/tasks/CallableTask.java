/*
 * Runs a Callable on whatever thread executes this Runnable. It completes the given Task with the
 * returned value, or with the Exception the call throws.
 */
package app.tasks;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public final Callable callable;
    public final Task task;

    public CallableTask(Task task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.task.setResult(this.callable.call());
        } catch (final Exception e) {
            this.task.setException(e);
        }
    }
}
