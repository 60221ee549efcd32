package com.ixdavan.common.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dev.b3nedikt.restring.Restring;

/**
 * Puts the server's texts (translation/android/dictionary: string resource name -> text) in
 * place of the app's string resources for the current locale.
 */
public class SSLocalization {

    public static void refresh(String dictionaryJSONString) {
        try {
            // Invalid JSON throws before putStrings, so the texts already in place stay as they
            // were.
            JSONObject dictionary = new JSONObject(dictionaryJSONString);
            Map<String, CharSequence> texts = new HashMap<>();
            Iterator<String> keys = dictionary.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = dictionary.opt(key);
                // Non-string values, such as nested objects or numbers, are skipped.
                if (value instanceof String) {
                    texts.put(key, (String) value);
                }
            }
            // Applies only to Restring's current locale.
            Restring.putStrings(Restring.getLocale(), texts);
        } catch (Exception e) {
            SSUtils.log("SSLocalization", "Error refresh : " + e.getMessage());
        }
    }
}
