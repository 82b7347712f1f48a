/*
 * Texts of the program in the current language, read from text/strings_<language>.properties in
 * the package (UTF-8); a key without a text stands for itself.
 */
package com.obmebex.lib.gdx.core.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import engine.framework.base.i18n.LanguageManager;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * Lazily creates one shared instance. translate reloads the table whenever the language manager's
 * locale differs from the last loaded one, so a language switch applies on the next call. A
 * missing or unreadable file leaves the table empty or partial, and unmatched keys come back
 * unchanged.
 */
public class TextLocalizer {

    private static TextLocalizer instance;

    private Properties texts;
    private Locale loadedLocale;

    public static synchronized TextLocalizer getInstance() {
        if (instance == null) {
            instance = new TextLocalizer();
        }
        return instance;
    }

    public synchronized String translate(String key) {
        Locale locale = LanguageManager.getLocale();
        if (texts == null || !locale.equals(loadedLocale)) {
            texts = load(locale);
            loadedLocale = locale;
        }
        return texts.getProperty(key, key);
    }

    private Properties load(Locale locale) {
        Properties properties = new Properties();
        // Only the language part of the locale names the file, so zh_CN and zh_TW both read
        // strings_zh.properties.
        FileHandle file = Gdx.files.internal("text/strings_" + locale.getLanguage() + ".properties");
        if (file.exists()) {
            try (Reader reader = file.reader("UTF-8")) {
                properties.load(reader);
            } catch (IOException e) {
                // The error is only logged and the table is still returned, so keys that were not
                // read fall back to themselves.
                Gdx.app.error("TextLocalizer", "cannot read " + file.path(), e);
            }
        }
        return properties;
    }

}
