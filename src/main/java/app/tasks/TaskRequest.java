/*
 * Pairs the task to fill with the continuation whose outcome fills it; FetchTask reads both.
 */
package app.tasks;

public final class TaskRequest<TSource, TResult> {
    public final Task<TResult> resultTask;
    public final Continuation<TSource, TResult> continuation;

    public TaskRequest(Task<TResult> resultTask, Continuation<TSource, TResult> continuation) {
        this.resultTask = resultTask;
        this.continuation = continuation;
    }
}
