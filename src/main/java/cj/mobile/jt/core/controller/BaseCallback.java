package cj.mobile.jt.core.controller;

import cj.mobile.jt.common.task.TaskCallback;
import cj.mobile.jt.core.modle.AdRequest;

/**
 * Holds the request that a task callback reports on, so subclasses can forward results with it.
 */
public abstract class BaseCallback implements TaskCallback {

    public final AdRequest request;

    public BaseCallback(AdRequest request) {
        this.request = request;
    }
}
