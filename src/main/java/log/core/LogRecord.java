/*
 * Mutable pair of a LogLevel and its text; it is the element type held in LogQueue's queue.
 */
package log.core;

public class LogRecord {

    public LogLevel level;
    public String content;

    public LogRecord(LogLevel level, String content) {
        this.level = level;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }
}
