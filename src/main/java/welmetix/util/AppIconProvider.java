package welmetix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

/**
 * Reads the optional settings an app gives the SDK as resources by name (string, color, integer,
 * dimen), each with a default, and converts sizes, colours and the app icon.
 */
public class AppIconProvider {

    private static final String logTag = "NV-AIP";
    private final Context context;
    private final Resources resources;

    public AppIconProvider(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    private int id(String name, String type) {
        if (name == null || name.isEmpty())
            return 0;
        return resources.getIdentifier(name, type, context.getPackageName());
    }

    /** The string resource of that name, or the default. */
    public String getConfigString(String name, String defaultValue) {
        int id = id(name, "string");
        return id != 0 ? resources.getString(id) : defaultValue;
    }

    /** The integer resource of that name, or the default. */
    public int getConfigInt(String name, int defaultValue) {
        int id = id(name, "integer");
        return id != 0 ? resources.getInteger(id) : defaultValue;
    }

    /** The dimen resource of that name in pixels, or the default (in dp) in pixels. */
    public int getConfigDimension(String name, int defaultDp) {
        int id = id(name, "dimen");
        return id != 0 ? resources.getDimensionPixelSize(id) : toDp(defaultDp);
    }

    /** The color resource, or the colour written in the string resource, of that name; else the default. */
    public int getConfigColor(String name, String defaultHex) {
        int id = id(name, "color");
        if (id != 0)
            return resources.getColor(id);
        return parseColor(getConfigString(name, defaultHex), defaultHex);
    }

    /** The Typeface style named in the string resource (NORMAL, BOLD, ITALIC, BOLD_ITALIC), or the default. */
    public int getConfigStyle(String name, int defaultStyle) {
        String style = getConfigString(name, null);
        if (style == null)
            return defaultStyle;
        switch (style.trim().toUpperCase()) {
            case "NORMAL": return Typeface.NORMAL;
            case "BOLD": return Typeface.BOLD;
            case "ITALIC": return Typeface.ITALIC;
            case "BOLD_ITALIC": return Typeface.BOLD_ITALIC;
            default: return defaultStyle;
        }
    }

    /** The drawable of the app by that name, 0 if none. */
    public int getDrawableId(String name) {
        return id(name, "drawable");
    }

    /** dp to pixels. */
    public int toDp(float dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    /** "#RRGGBB", "#AARRGGBB" or "rgba(r,g,b,a)"; the default when it is none of these. */
    public int parseColor(String value, String defaultHex) {
        try {
            if (value != null && value.trim().startsWith("rgba")) {
                int[] argb = parseRgba(value);
                return Color.argb(argb[0], argb[1], argb[2], argb[3]);
            }
            return Color.parseColor(value.trim());
        } catch (Exception e) {
            return Color.parseColor(defaultHex);
        }
    }

    /** "rgba(r,g,b,a)" with a from 0 to 1, as {a, r, g, b} from 0 to 255. */
    public int[] parseRgba(String value) {
        String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
        int alpha = Math.round(Float.parseFloat(parts[3].trim()) * 255);
        return new int[]{alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
    }

    /** The launcher icon of the package as a bitmap, or null. */
    public Bitmap getAppIcon(PackageManager packageManager, String packageName) {
        try {
            Drawable icon = packageManager.getApplicationIcon(packageName);
            if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null)
                return ((BitmapDrawable) icon).getBitmap();
            int width = Math.max(1, icon.getIntrinsicWidth());
            int height = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, width, height);
            icon.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            return null;
        }
    }
}
