/*
 * Log severities, CRASH through VERBOSE, that tag each LogRecord.
 */
package log.core;

public enum LogLevel {
    CRASH,
    ASSERT,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE,
}
