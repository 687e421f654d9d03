// Stand-in for the HMS FIDO kit's authentication types (vendor SDK, not served).
package com.huawei.hms.fido_bioauthn_androidx;

public class BioAuthnType {
    public static final int FACE = 2;
    public static final int SYS_INTEGRITY = 3;
}
