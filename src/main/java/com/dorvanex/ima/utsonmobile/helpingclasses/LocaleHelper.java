package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.content.Context;
import android.content.res.Configuration;

import com.dorvanex.ima.utsonmobile.R;

import java.util.Locale;

/**
 * The language the user chose from the options menu, kept in SharedData (selected_lang), and the
 * contexts that show the app in it.
 */
public class LocaleHelper {

    public static final String lang_code_kannada = "kn";
    public static final String lang_code_malayalam = "ml";
    public static final String lang_code_marathi = "mr";
    public static final String lang_code_oriya = "or";
    public static final String lang_code_tamil = "ta";
    public static final String lang_code_telugu = "te";

    /** A context in the saved language, or in defaultLanguage when none was chosen yet. */
    public static Context onAttach(Context context, String defaultLanguage) {
        return updateResources(context, UtsApplication.getSharedData(context).getStringVar(R.string.selected_lang, defaultLanguage));
    }

    public static String getLanguage(Context context) {
        return UtsApplication.getSharedData(context).getStringVar(R.string.selected_lang, "en");
    }

    /** Saves the language and returns a context that uses it. */
    public static Context setLocale(Context context, String language) {
        UtsApplication.getSharedData(context).saveVariable(R.string.selected_lang, language);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
