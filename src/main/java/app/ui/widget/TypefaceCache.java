/*
 * Loads fonts from assets under fonts/, keyed by file name, and caches each Typeface in a shared
 * map. Lookup and load both run under the map's lock, so a font is loaded at most once. A failed
 * load returns null and isn't cached, so the next call tries again.
 */
package app.ui.widget;

import androidx.collection.SimpleArrayMap;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCache {

    public static final SimpleArrayMap<String, Typeface> typefaces = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context ctx, String fontName) {
        synchronized (typefaces) {
            if (typefaces.indexOfKey(fontName) >= 0) {
                return typefaces.getOrDefault(fontName, null);
            }
            try {
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), String.format("fonts/%s", new Object[]{fontName}));
                typefaces.put(fontName, tf);
                return tf;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
