/*
 * Keeps the cache key names in mutable static strings so appendSuffix can make them distinct for
 * each value and mode. Code that reads a key before appendSuffix is called gets the bare name.
 */
package resources;

/**
 * 缓存相关key值
 */

public class CacheKeys {
    /**推送消息信息**/
    public static String pushInfoKey = "pushInfo";


    //设备
    public static String deviceKey = "device";

    // 分享的设备
    public static String shareDeviceKey = "ShareDevice";

    //原始设备信息
    public static String baseDeviceKey = "BaseDevice";

    //时区
    public static String timeZoneKey = "timeZone";

    //configDeviceVo
    public static String configDeviceKey = "configDeviceVo";

    //自动搜索
    public static String autoSearchKey = "autoSearch";

    //用户信息
    public static String userInfoKey = "UserInfo";

    //额外设备信息
    public static String extraDeviceKey = "EXTRA_DEVICE";

    //值
    public static String valueKey = "VALUE";

    //权限
    public static String permissionKey = "permission";

    //排序
    public static String orderKey = "order";

    //共享组
    public static String shareGroupKey = "ShareGroup";

    //设备列表
    public static String deviceListKey = "deviceList";

    //地区选择
    public static String regionSelectKey = "RegionSelect";

    public static void appendSuffix(int value,boolean isDevice){

        // With value 7 and isDevice true the suffix is "_d_7", so deviceKey becomes "device_d_7";
        // with isDevice false it is "_r_7".
        String suffix = isDevice ? "_d_"+value : "_r_"+value;

        // All fifteen keys get the suffix. Each call appends again, so two calls with the same
        // arguments give names like "device_d_7_d_7".
        pushInfoKey+=suffix;
        deviceKey+= suffix;
        shareDeviceKey+= suffix;
        baseDeviceKey+= suffix;
        timeZoneKey+= suffix;
        configDeviceKey += suffix;
        autoSearchKey+= suffix;
        userInfoKey += suffix;
        extraDeviceKey += suffix;
        valueKey += suffix;
        permissionKey += suffix;
        orderKey += suffix;
        shareGroupKey += suffix;
        deviceListKey += suffix;
        regionSelectKey += suffix;
    }
}
