/*
 * Unit tests for the task classes, run synchronously on the test thread. Tasks from task() record
 * themselves in told when they complete. That list checks how often, and in what order, completion
 * is announced.
 */
package app.tasks;

import static org.junit.Assert.*;

import app.common.internal.CallbackRegistry;
import app.common.internal.ListenerHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TasksTest {
    /**
     * Gets one entry per completion of a task made by task(); a repeat entry would mean a repeated
     * flush.
     */
    private final List<Object> told = new ArrayList<>();

    private <T> Task<T> task() {
        Task<T> t = new Task<>();
        t.listenerQueue.add(told::add);
        return t;
    }

    /**
     * Runs the FetchTask inline, so the result task is already settled on return.
     */
    private Task<Object> fetch(Task<Object> source, Continuation<Object, Object> c) {
        Task<Object> out = task();
        new FetchTask(new TaskRequest<>(out, c), source).run();
        return out;
    }

    // Job 1: a callable's value or exception lands in its task, once.
    @Test
    public void callableTaskCompletesTaskOnce() {
        Task<Object> ok = task();
        new CallableTask(ok, () -> "v").run();
        // The task is already complete, so this exception is dropped and the value "v" stays.
        new CallableTask(ok, () -> { throw new Exception("late"); }).run();
        assertTrue(ok.isSuccessful());
        assertEquals("v", ok.result);
        Exception e = new Exception("x");
        Task<Object> bad = task();
        new CallableTask(bad, () -> { throw e; }).run();
        new CallableTask(bad, () -> "late").run();
        assertSame(e, bad.exception);
        assertNull(bad.result);
        // Each task appears exactly once despite its two runs.
        assertEquals(List.of(ok, bad), told);
    }

    // Job 2: continuation outcome, cancellation and failures reach the result task.
    @Test
    public void fetchTaskFillsResultTask() throws Exception {
        Task<Object> src = new Task<>();
        src.setResult(2);
        assertEquals(3, fetch(src, t -> (Integer) t.result + 1).result);

        Task<Object> canceled = new Task<>();
        // Sets the flags directly, without a flush, so the source looks canceled without telling
        // listeners.
        canceled.complete = canceled.canceled = true;
        // Drops the entry that the first fetch's result task added.
        told.clear();
        Task<Object> out = fetch(canceled, t -> { fail("continuation ran"); return null; });
        assertTrue(out.complete && out.canceled);
        assertNull(out.exception);
        assertEquals(List.of(out), told);

        Exception cause = new IllegalStateException("c");
        assertSame(cause, fetch(src, t -> { throw new TaskExecutionException(cause); }).exception);
        TaskExecutionException wrapsError = new TaskExecutionException(new Error("e"));
        // The cause is an Error, not an Exception, so the wrapper itself is stored.
        assertSame(wrapsError, fetch(src, t -> { throw wrapsError; }).exception);
        Exception plain = new Exception("p");
        assertSame(plain, fetch(src, t -> { throw plain; }).exception);
    }

    // Job 3: only a failed task is reported (2025, -1) via the executor, and only while a listener is set.
    @Test
    public void dispatcherReportsFailuresOnly() {
        List<Runnable> queued = new ArrayList<>();
        List<Object> reports = new ArrayList<>();
        ListenerHolder holder = new ListenerHolder(new CallbackRegistry(
                (code, time, ex) -> reports.add(List.of(code, time, ex))));
        // The executor only collects runnables, so reports happen when the test runs them.
        ListenerDispatcher<Object> d = new ListenerDispatcher<>(queued::add, holder);

        Task<Object> failed = new Task<>();
        failed.listenerQueue.add(d);
        Exception e = new Exception("boom");
        failed.setException(e);
        // Failure is only queued at completion; reporting waits for the executor.
        assertEquals(1, queued.size());
        assertTrue(reports.isEmpty());
        queued.remove(0).run();
        assertEquals(List.of(List.of(2025, -1L, e)), reports);

        Task<Object> ok = new Task<>();
        ok.listenerQueue.add(d);
        ok.setResult("r");
        Task<Object> canceledSrc = new Task<>();
        canceledSrc.complete = canceledSrc.canceled = true;
        Task<Object> canceled = new Task<>();
        canceled.listenerQueue.add(d);
        new FetchTask(new TaskRequest<>(canceled, t -> null), canceledSrc).run();
        assertTrue(canceled.canceled);
        // Neither the success nor the cancellation queued anything.
        assertTrue(queued.isEmpty());

        Task<Object> late = new Task<>();
        late.listenerQueue.add(d);
        late.setException(new Exception("late"));
        // Cleared after queueing, so running the queued runnable reports nothing.
        d.listener = null;
        queued.forEach(Runnable::run);
        // forEach runs without removing, so the late runnable is the only one left queued.
        assertEquals(1, queued.size());
        assertEquals(1, reports.size());
    }
}
