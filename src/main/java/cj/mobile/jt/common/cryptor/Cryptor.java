package cj.mobile.jt.common.cryptor;

/**
 * Decoder of the SDK's hidden strings (e.g. the config address in ConfigLoader).
 * Stand-in: the hidden strings are not decoded here; decrypt gives no plain text (an empty string),
 * so whatever reads one (the config load) fails and goes on without it.
 */
public final class Cryptor {
    public static String decrypt(String hidden) {
        return "";
    }
}
