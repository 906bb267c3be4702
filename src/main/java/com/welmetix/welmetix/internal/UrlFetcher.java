package com.welmetix.welmetix.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * One HTTP GET of the SDK. Requests to the SDK's own servers go to the base URL in the JVM system
 * property "welmetix.server.url" when it is set (e.g. http://127.0.0.1:8080), path and query kept.
 */
public class UrlFetcher {

    public static final String SERVER_URL_PROPERTY = "welmetix.server.url";
    private static final List<String> SDK_HOSTS = Arrays.asList(
            "push.service.example", "mobile.welmetix.com", "mobile.contoso.example", "mobile.acme.example");

    private final Context context;
    private final URL url;
    private final int readTimeout;
    private final int connectTimeout;

    public UrlFetcher(Context context, URL url) {
        this(context, url, 10000, 15000);
    }

    public UrlFetcher(Context context, URL url, int readTimeout, int connectTimeout) {
        this.context = context;
        this.url = url;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    /** The URL with an SDK server host replaced by the configured base URL, else unchanged. */
    public static URL resolve(URL url) {
        String base = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || base == null || base.isEmpty() || !SDK_HOSTS.contains(url.getHost())) {
            return url;
        }
        try {
            String file = url.getFile();
            return new URL(base.replaceAll("/+$", "") + (file.startsWith("/") ? file : "/" + file));
        } catch (IOException e) {
            return url;
        }
    }

    private byte[] fetchBytes() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) resolve(url).openConnection();
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** The response body as UTF-8 text; throws on a network error or an HTTP error status. */
    public String fetchText() throws IOException {
        return new String(fetchBytes(), "UTF-8");
    }

    /** The response decoded as an image; null when it fails or is not an image. */
    public Bitmap fetchBitmap() {
        try {
            byte[] data = fetchBytes();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, "NV-UF", "Error1 = " + e + " url = " + url, 0);
            return null;
        }
    }
}
