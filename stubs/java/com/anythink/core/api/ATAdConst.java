// Stand-in for the AnyThink (TopOn) ad SDK's constants (ad SDK, not served).
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY { USD, RMB, RMB_CENT }
}
