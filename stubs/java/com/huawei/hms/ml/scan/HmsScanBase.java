// Stand-in for HMS ScanKit's HmsScanBase (vendor SDK, not served): code type constants and the decoded text.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int ALL_SCAN_TYPE = 0;
    public String originalValue;

    public String getOriginalValue() {
        return originalValue;
    }
}
