package cj.mobile.jt.common.net;

/** Kinds of request failure, as numbered by the request callbacks. */
public final class ErrorType {
    public static final int NETWORK = 2;
    public static final int PARSE = 3;
    public static final int SERVER = 7;
    public static final int UNKNOWN = 9;

    public static String nameOf(int type) {
        switch (type) {
            case NETWORK:
                return "NETWORK";
            case PARSE:
                return "PARSE";
            case SERVER:
                return "SERVER";
            default:
                return "UNKNOWN";
        }
    }
}
