/*
 * Maps a weekday number from 1 to 7 to a localized name from the app's string resources, and any
 * other number to an empty string.
 */
package app.util;

import com.renvovio.libpush.R;

import resources.AppContext;

public class WeekdayLabels {

    /**
     * Here 1 maps to NewLanguage240 and 7 to NewLanguage246, so the same number can give a
     * different string than QuataNorFormatter.weekdayLabel.
     */
    public static String weekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return AppContext.getString(R.string.NewLanguage240);
            case 2:
                return AppContext.getString(R.string.NewLanguage241);
            case 3:
                return AppContext.getString(R.string.NewLanguage242);
            case 4:
                return AppContext.getString(R.string.NewLanguage243);
            case 5:
                return AppContext.getString(R.string.NewLanguage244);
            case 6:
                return AppContext.getString(R.string.NewLanguage245);
            case 7:
                return AppContext.getString(R.string.NewLanguage246);
            default:
                return "";
        }
    }
}
