/*
 * Runs a continuation on a finished Task and passes the outcome into request.resultTask. A
 * canceled source cancels the result task. Otherwise the continuation's return value becomes its
 * result, and any thrown Exception becomes its failure.
 */
package app.tasks;

public final class FetchTask implements Runnable {
    public final Task task;
    public final TaskRequest request;

    public FetchTask(TaskRequest request, Task task) {
        this.request = request;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.canceled) {
            Task resultTask = this.request.resultTask;
            Object lock = resultTask.lock;
            synchronized (lock) {
                // Completion is checked and set under the result task's lock, so a canceled flag
                // cannot overwrite an earlier completion. Listeners are flushed only after the
                // lock is released.
                if (resultTask.complete) {
                    return;
                }
                resultTask.complete = true;
                resultTask.canceled = true;
            }
            resultTask.listenerQueue.flush(resultTask);
            return;
        }
        Object result;
        try {
            result = this.request.continuation.apply(this.task);
        } catch (TaskExecutionException executionException) {
            // A TaskExecutionException is unwrapped when its cause is an Exception. Otherwise the
            // wrapper itself is stored.
            if (executionException.getCause() instanceof Exception) {
                this.request.resultTask.setException((Exception) executionException.getCause());
            } else {
                this.request.resultTask.setException(executionException);
            }
            return;
        } catch (Exception exception) {
            this.request.resultTask.setException(exception);
            return;
        }
        this.request.resultTask.setResult(result);
    }
}
