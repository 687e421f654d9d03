/*
 * Process-wide singleton, created lazily with double-checked locking. The volatile field makes the
 * fully built instance visible to other threads. useSecurityDl starts true and blackList null
 * until something such as ConfigLoader assigns them.
 */
package cj.mobile.jt.core.modle;

import java.util.HashMap;

public final class SecurityConfig {
    public static volatile SecurityConfig instance;
    public boolean useSecurityDl = true;
    public HashMap blackList;

    public static SecurityConfig getInstance() {
        if (instance == null) {
            synchronized (SecurityConfig.class) {
                if (instance == null) {
                    instance = new SecurityConfig();
                }
            }
        }
        return instance;
    }
}
