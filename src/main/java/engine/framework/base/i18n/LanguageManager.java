/*
 * The language of the program's texts, chosen by the launcher at start (Chinese for this app);
 * until then the device's language.
 */
package engine.framework.base.i18n;

import java.util.Locale;

public class LanguageManager {

    private static Locale locale = Locale.getDefault();

    public static synchronized Locale getLocale() {
        return locale;
    }

    public static synchronized void setLocale(Locale value) {
        locale = value;
    }

}
