/*
 * Stand-in for the iFlytek xRTC SDK (not served): the SDK's event upload. Uploading is not rebuilt; the reporter
 * only records that the server configuration switched it on.
 */
package rtc.sdk.internal.helper.log;

public final class EventReporter {

    private static volatile boolean started;

    private EventReporter() {
    }

    public static void start() {
        started = true;
    }
}
