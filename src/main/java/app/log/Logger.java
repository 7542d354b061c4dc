/*
 * Logging contract with named levels from trace to error. Every method takes a name and a message.
 * Trace, info and notice have both plain and throwable forms. Debug and verbose take no throwable.
 * Warning and error exist only in throwable form.
 */
package app.log;

public interface Logger {

    public void logTrace(String name, String message);

    public void logTraceWithThrowable(String name, String message, Throwable throwable);

    public void logDebug(String name, String message);

    public void logVerbose(String name, String message);

    public void logInfo(String name, String message);

    public void logInfoWithThrowable(String name, String message, Throwable throwable);

    public void logNotice(String name, String message);

    public void logNoticeWithThrowable(String name, String message, Throwable throwable);

    public void logWarningWithThrowable(String name, String message, Throwable throwable);

    public void logErrorWithThrowable(String name, String message, Throwable throwable);
}
