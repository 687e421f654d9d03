/*
 * Checks through the WeChat open SDK whether the WeChat app is installed on the device. When it is
 * not, it shows a toast built from a string resource.
 */
package wechat;

import android.content.Context;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import resources.AppContext;

/**
 * 微信工具
 */
public class WeChatChecker {

    public static boolean isWeChatInstalled(Context context){
        // Creates an API handle for the given app id with signature checking turned off.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",false);

        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            App.showToast(AppContext.getString(R.string.tv_tip_not_wechat));
        }

        // The result is returned either way, and the toast is only a side effect.
        return installed;
    }

}
