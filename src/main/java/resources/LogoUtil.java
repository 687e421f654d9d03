/*
 * Picks the logo resource. Phones whose system locale country is CN get ic_2026 inside a fixed
 * time window, and every other case gets ic_logo.
 */
package resources;

import com.renvovio.resourcelib.R;

import java.util.Locale;

/**
 * 标志相关的基本函数
 **/

public class LogoUtil {

    public static boolean isPromotionPeriod(){
        // The current time is compared in epoch seconds, and both bounds count as inside the
        // window.
        long currentTimestamp = System.currentTimeMillis() / 1000;
        long startTimestamp = 1770739200; // 2026-02-11 00:00 (UTC+8)
        long endTimestamp = 1772640000;   // 2026-03-05 00:00 (UTC+8)

        if (currentTimestamp >= startTimestamp && currentTimestamp <= endTimestamp) {
            return true;
        }
        return false;
    }

    public static int getLogoResId(){
        // The country comes from the system locale, not from the app locale set in LocaleUtil.
        Locale locale = LocaleUtil.getSystemLocale();
        if(locale.getCountry().toUpperCase().equals("CN")){
            if (isPromotionPeriod()){
                return R.mipmap.ic_2026;
            }else{
                return R.mipmap.ic_logo;
            }
        }else{
            return R.mipmap.ic_logo;
        }
    }

}
