/*
 * Describes an event sent to the page through HydraEngine.sendEvent, identified by type, name and
 * code. DefaultEvent is a plain holder for these three values.
 */
package com.iflytek.hydra.framework;

public abstract class HydraEvent {

    public abstract String getEventCode();

    public abstract String getEventName();

    public abstract String getType();

    public static class DefaultEvent extends HydraEvent {
        private String code;
        private String name;
        private String type;

        /**
         * The two-argument form sets the code to an empty string rather than null.
         */
        public DefaultEvent(String type, String name) {
            this.type = type;
            this.name = name;
            this.code = "";
        }

        public DefaultEvent(String type, String name, String code) {
            this.type = type;
            this.name = name;
            this.code = code;
        }

        @Override
        public String getEventCode() {
            return code;
        }

        @Override
        public String getEventName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }
    }
}
