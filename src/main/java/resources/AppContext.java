/*
 * Keeps the Application in a static field for resource lookups, so setApplication must run before
 * getColor2 or getString; getString first applies the app locale from LocaleUtil.
 */
package resources;

import android.app.Application;

/**
 * 工程上下文
 */

public class AppContext {
    public static Application application;

    public static int getColor2(int resId) {
        return application.getResources().getColor(resId);
    }

    /**
     * 设置application用于获取字符串
     *
     * @param app
     */
    public static void setApplication(Application app) {
        application = app;
    }

    public static String getString(int resId) {
        LocaleUtil.applyLocale(application);
        return application.getString(resId);
    }
}
