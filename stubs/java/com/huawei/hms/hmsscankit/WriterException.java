// Stand-in for HMS ScanKit's WriterException (vendor SDK, not served): a code could not be encoded.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
