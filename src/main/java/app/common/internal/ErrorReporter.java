/*
 * Receives a numeric code, a time value and the exception being reported.
 */
package app.common.internal;

public interface ErrorReporter {
    void report(int code, long time, Exception exception);
}
