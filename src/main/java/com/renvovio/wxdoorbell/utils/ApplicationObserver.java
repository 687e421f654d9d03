/*
 * Observes the app's lifecycle and reacts at two points. On resume, it asks DoorbellApi2 for bind
 * info and tells App the network is up when the answer is "success". It then requests ad info if
 * the stored timestamp is old enough. On pause, it picks which of two launcher entry activities is
 * enabled, based on the system country and LogoUtil's promotion check. Both component helpers read
 * the current state and write only when it differs. The PackageManager is taken from App when the
 * object is built, so App.getInstance() must already return the app by then.
 */
package com.renvovio.wxdoorbell.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.view.GuideActivity;
import com.renvovio.wxdoorbell.view.GuideIconActivity;

import resources.LocaleUtil;
import resources.LogoUtil;

import app.media.AppLog;

public class ApplicationObserver implements LifecycleObserver {

    public String className = getClass().getName();
    /**
     * Captured once at field initialisation and reused by both component helpers.
     */
    public PackageManager packageManager = App.getInstance().getPackageManager();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AppLog.logVerbose("TAG", "屏幕点亮onResume");

        // Only a case-insensitive "success" result does anything; any other result leaves the
        // network state untouched, and nothing reports it as down.
        DoorbellApi2.getInstance().fetchBindInfo(new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                if ("success".equalsIgnoreCase(result))
                    App.getInstance().onNetworkStateChanged(true);
            }
        });

        // resume时，获取广告信息。
        refreshAdInfoIfStale();
    }

    public final void refreshAdInfoIfStale() {
        long adInfoTime = App.getInstance().getLongPref("adGetInfoTime", 0L);
        long now = System.currentTimeMillis();

        // Ad info is requested only when more than 2*60*1000 = 120000 ms have passed since the
        // time stored under "adGetInfoTime". A missing pref reads as 0, so a request is made. The
        // answer's arrival writes the pref.
        if (now - adInfoTime > 2*60*1000){
            DoorbellApi2.getInstance().requestAdInfo();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        applyLauncherState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {}

    /**
     * 更新Launcher图标
     */
    public final void applyLauncherState() {
        // Only country "CN" during a promotion period enables GuideIconActivity. Every other case,
        // including "CN" outside the promotion, enables GuideActivity instead. Each branch
        // disables one entry before enabling the other.
        String countryCode = LocaleUtil.getSystemLocale().getCountry().toUpperCase();
        if (countryCode.equals("CN")) {
            if (LogoUtil.isPromotionPeriod()){
                disableComponent(getGuideActivityName());
                enableComponent(getGuideIconActivityName());
            } else {
                disableComponent(getGuideIconActivityName());
                enableComponent(getGuideActivityName());
            }
        } else {
            disableComponent(getGuideIconActivityName());
            enableComponent(getGuideActivityName());

        }
    }

    public void disableComponent(ComponentName componentName) {
        int componentStatus = packageManager.getComponentEnabledSetting(componentName);
        // A component in COMPONENT_ENABLED_STATE_DEFAULT does not match here, so it is written
        // explicitly as disabled.
        if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == componentStatus)
            return;
        // DONT_KILL_APP lets the component change apply without stopping the running process.
        packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    public void enableComponent(ComponentName componentName) {
        int componentStatus = packageManager.getComponentEnabledSetting(componentName);
        // As with disabling, a DEFAULT state is not equal to ENABLED, so it gets an explicit
        // ENABLED write.
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == componentStatus)
            return;
        packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );

    }

    /**
     * Builds a new ComponentName on each call, with App supplying the package.
     */
    public final ComponentName getGuideActivityName() {
        return new ComponentName(
                App.getInstance(),
                GuideActivity.class.getName()
        );
    }
    public final ComponentName getGuideIconActivityName() {
        return new ComponentName(
                App.getInstance(),
                GuideIconActivity.class.getName()
        );
    }




}
