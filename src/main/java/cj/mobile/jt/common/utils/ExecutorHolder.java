package cj.mobile.jt.common.utils;

public final class ExecutorHolder {
    public static final ExecutorConfig instance = new ExecutorConfig();
}
