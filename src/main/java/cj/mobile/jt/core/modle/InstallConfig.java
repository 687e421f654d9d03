/*
 * Data section of a SchemeResponse: a check delay read as a long, plus the scheme strings.
 */
package cj.mobile.jt.core.modle;

public final class InstallConfig {
    public long installChkDelay;
    public String[] schemeList;
}
