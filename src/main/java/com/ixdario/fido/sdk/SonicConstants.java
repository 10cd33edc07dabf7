package com.ixdario.fido.sdk;

/**
 * Compile-time constants are inlined into callers, so changing a value needs recompiling the code
 * that reads it. RESULT_OK and RESULT_NONE are both 0 and cannot be told apart by value.
 */
public class SonicConstants {

    /**
     * SDK Version
     */
    public static final String SDK_VERSION = "2.0.0";

    /**
     * Sonic Prefix
     */
    public static final String SONIC_PREFIX = "sonic_";

    /**
     * Prefix of log tag
     */
    public static final String LOG_PREFIX = "SonicSdk_";

    /**
     * Key of the remaining params
     */
    public static final String REMAIN_PARAMS_KEY = SONIC_PREFIX + "remain_params";

    /**
     * Separator
     */
    public static final String SEPARATOR = ";";

    /**
     * Success
     */
    public static final int RESULT_OK = 0;

    /**
     * Partial result
     */
    public static final int RESULT_PARTIAL = 1;

    /**
     * Failed
     */
    public static final int RESULT_ERROR = -1;

    /**
     * Nothing
     */
    public static final int RESULT_NONE = 0;

    /**
     * Bad session
     */
    public static final int ERROR_BAD_SESSION = -901;

    /**
     * Timeout
     */
    public static final int ERROR_SESSION_TIMEOUT = -902;

    /**
     * Server failure
     */
    public static final int ERROR_SERVER_FAILURE = -903;

    /**
     * Network error
     */
    public static final int ERROR_NETWORK = -1001;

    /**
     * IO error
     */
    public static final int ERROR_IO = -1003;

    /**
     * Task canceled
     */
    public static final int ERROR_CANCELLED = -1004;

    /**
     * Task interrupted
     */
    public static final int ERROR_INTERRUPTED = -1005;

    /**
     * Parse error
     */
    public static final int ERROR_PARSE = -1006;

    /**
     * Option not supported
     */
    public static final int ERROR_UNSUPPORTED = -1007;

    /**
     * Host is unknown
     */
    public static final int ERROR_UNKNOWN_HOST = -1008;

}
