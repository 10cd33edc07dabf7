/*
 * Stand-in for the iFlytek xRTC SDK (not served): the SDK's log file upload. Uploading is not rebuilt; the scheduler
 * only records that the server configuration switched it on.
 */
package rtc.sdk.internal.helper.log;

public final class LogScheduler {

    private static volatile boolean started;

    private LogScheduler() {
    }

    public static void start() {
        started = true;
    }
}
