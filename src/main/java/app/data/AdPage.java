/*
 * Gson model for a business page entry, plus a background routine that stores a list of entries
 * and starts loading their images. cacheAdPages serializes the list, passes it through
 * AppUtils.encode into the PageDataConfig preferences under business, and records through App
 * whether the first entry has a guide page. It then clears the business media directory and asks
 * Glide to fetch each entry's page and icon at original size.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.App;

import java.io.File;
import java.util.List;

import app.media.AppUtils;
import app.media.MediaStorage;

/**
 * 用于解析业务相关页面
 */
public class AdPage {

    @SerializedName("business_id")
    private int businessId;

    @SerializedName("guide_icon")
    private String guideIcon;

    @SerializedName("guide_page")
    private String guidePage;
    @SerializedName("guide_url")
    private String guideUrl;

    @SerializedName("guide_code")
    private String guideCode;

    @SerializedName("time")
    private String time;

    @SerializedName("status")
    private int status;

    /**
     * 把业务页面信息缓存到shared preference并预加载图片
     */
    public static void cacheAdPages(final List<AdPage> adPages) {
        // Runs on a new thread so serialization, preference writes and directory work stay off the
        // caller's thread; the caller gets no signal when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = new Gson().toJson(adPages);
                String info = AppUtils.encode(data);
                SharedPreferences.Editor editor = App.getInstance().getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE).edit();
                editor.putString("business", info);
                //判断是否有活动页面
                if (adPages != null && !adPages.isEmpty() && !TextUtils.isEmpty(adPages.get(0).getGuidePage())) {
                    App.getInstance().setBooleanPref("has_ad_page", true);
                } else {
                    App.getInstance().setBooleanPref("has_ad_page", false);
                }
                editor.apply();

                File dir = new File(MediaStorage.getBusinessDir());
                AppUtils.deleteDir(dir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The null check in the loop condition skips preloading for a null list, and each
                // image has its own try so one failing request does not stop the rest.
                for (int i = 0; adPages != null && i < adPages.size(); i++) {
                    String guidePage = adPages.get(i).getGuidePage();
                    try {
                        Glide.with(App.getInstance()).load(guidePage).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String guideIcon = adPages.get(i).getGuideIcon();
                    try {
                        Glide.with(App.getInstance()).load(guideIcon).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    public String getGuideIcon() {
        return guideIcon;
    }

    public String getGuidePage() {
        return guidePage;
    }

    public String getGuideUrl() {
        return guideUrl;
    }
}
