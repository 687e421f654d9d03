/*
 * Base for task callbacks that keeps the ad request they report on.
 */
package cj.mobile.jt.core.controller;

import cj.mobile.jt.common.task.TaskCallback;
import cj.mobile.jt.core.modle.AdResponseParser;

public abstract class BaseCallback implements TaskCallback {

    public final AdResponseParser request;

    public BaseCallback(AdResponseParser request) {
        this.request = request;
    }
}
