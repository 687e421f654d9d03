// Stand-in for HMS ScanKit's HmsScan (vendor SDK, not served): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
