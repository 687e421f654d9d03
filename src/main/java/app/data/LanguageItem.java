package app.data;

import java.util.Locale;

/** A language the app offers: the name shown in the list and the locale it switches to. */
public class LanguageItem {
    private final String name;
    private final Locale locale;

    public LanguageItem(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The code stored in the settings for this language, as its readers take it: "zh_CN". */
    public String getCode() {
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
