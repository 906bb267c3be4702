package com.welmetix.welmetix.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * Bitmaps as hex text (of their PNG bytes), the form in which the SDK keeps push images in
 * preferences and files.
 */
public class BitmapHexCodec {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return toHex(out.toByteArray());
    }

    public static Bitmap decodeHexToBitmap(String hex) {
        if (hex == null || hex.length() < 2) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Downloads the image at url and returns it as hex; null when it can't be had, logged with
     * the push payload that named it.
     */
    public static String fetchUrlAsHexReporting(String url, JSONObject payload) {
        try {
            Bitmap bitmap = new UrlFetcher(null, new URL(url)).fetchBitmap();
            if (bitmap == null) {
                Logger.log(Logger.LogLevel.ERROR, "NV-BHC", "Image not downloaded: " + url, 0, payload);
                return null;
            }
            return encode(bitmap);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-BHC", "Error1 = " + e, 0, payload);
            return null;
        }
    }

    private static String toHex(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[2 * i] = HEX[(data[i] >> 4) & 0xF];
            chars[2 * i + 1] = HEX[data[i] & 0xF];
        }
        return new String(chars);
    }
}
