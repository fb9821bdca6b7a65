package app.tasks;

/** Wraps a continuation's failure. FetchTask stores the cause when it is an Exception. */
public final class TaskExecutionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * The cause may be an Error; then this wrapper itself is stored.
     */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
