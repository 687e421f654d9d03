// Stand-in for vivo push's exception (vendor SDK, not served).
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
