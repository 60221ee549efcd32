// Stand-in for Restring: holds texts loaded at run time per language and puts them in place of the resource
// strings of the same name, through the Resources of the contexts it wraps.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Restring {
    private static final Map<String, Map<String, CharSequence>> strings = new ConcurrentHashMap<>();

    private Restring() { }

    /** Nothing to set up: the texts live in memory. */
    public static void init(Context context) { }

    /** The locale whose texts are used: the default locale, which the app sets on a language change. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** Adds or replaces texts, by resource name, for the locale's language. */
    public static void putStrings(Locale forLocale, Map<String, ? extends CharSequence> texts) {
        strings.computeIfAbsent(forLocale.getLanguage(), k -> new ConcurrentHashMap<>()).putAll(texts);
    }

    /** The stored text for a resource name in the current locale, or null. */
    static CharSequence getStoredText(String name) {
        Map<String, CharSequence> texts = strings.get(getLocale().getLanguage());
        return texts != null ? texts.get(name) : null;
    }

    public static Context wrapContext(Context base) {
        if (base.getResources() instanceof RestringResources) return base;
        return new ContextWrapper(base) {
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) resources = new RestringResources(super.getResources());
                return resources;
            }
        };
    }

    /** Resources answering getText/getString with the stored text when one exists for the name. */
    static class RestringResources extends Resources {
        // Shares the wrapped implementation and class loader, so drawables named by class inflate
        RestringResources(Resources base) {
            super(base.getClassLoader());
            setImpl(base.getImpl());
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            CharSequence stored = getStoredText(getResourceEntryName(id));
            return stored != null ? stored : super.getText(id);
        }

        @Override
        public CharSequence getText(int id, CharSequence def) {
            try {
                return getText(id);
            } catch (NotFoundException e) {
                return def;
            }
        }
    }
}
