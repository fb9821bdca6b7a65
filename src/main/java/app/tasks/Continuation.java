package app.tasks;

/** Work that runs on a finished source task and produces the result of another task. */
public interface Continuation<TSource, TResult> {
    /**
     * May throw; a thrown plain Exception becomes the result task's failure.
     */
    TResult apply(Task<TSource> task) throws Exception;
}
