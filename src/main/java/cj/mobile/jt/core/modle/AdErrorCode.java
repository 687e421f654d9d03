package cj.mobile.jt.core.modle;

/** Why an ad was not loaded or shown. */
public enum AdErrorCode {
    UNKNOWN(10000, "unknown error"),
    INIT_FAIL(10001, "sdk not initialized"),
    NETWORK_ERROR(10002, "network error"),
    SERVER_ERROR(10003, "server error"),
    PARSE_ERROR(10004, "response parse error"),
    NO_FILL(10005, "no ad"),
    TIMEOUT(10006, "load timeout"),
    RENDER_INVALID_CONTAINER(10007, "invalid container"),
    RENDER_INVALID_CONTEXT(10008, "invalid context"),
    RENDER_LESS_CONTAINER(10009, "container too small"),
    RENDER_HAD_EXPOSED(10010, "ad already shown"),
    TEMPLATE_UNKNOWN(10011, "unknown template");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
