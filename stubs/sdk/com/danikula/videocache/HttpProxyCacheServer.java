// Stand-in for AndroidVideoCache's HttpProxyCacheServer: instead of a local proxy it fetches a
// URL into a cache file with okhttp3, reports progress to the URL's CacheListeners and hands
// back the file to play.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike AndroidVideoCache, whose default configuration caps the total cache size and deletes the
 * least recently used files, this stub never removes a finished cache file, so the folder only
 * grows.
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Object fetchLock = new Object();

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheRoot = new File(base, "video-cache");
    }

    /**
     * Blocks until the URL is in the cache (so call it off the main thread), then returns the
     * cache file's path. If the fetch fails, the URL itself is returned to be played directly.
     */
    public String getProxyUrl(String url) {
        // The library's getProxyUrl returns at once with a URL on its local HTTP proxy, which
        // streams while it caches, or a file URI once the file is fully cached; here every call
        // waits for the whole download, and one lock makes fetches of all URLs run one at a time.
        final File file = cacheFile(url);
        synchronized (fetchLock) {
            if (file.exists() || fetch(url, file)) {
                notify(file, url, 100);
                return file.getAbsolutePath();
            }
        }
        return url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            list.add(cacheListener);
        }
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        synchronized (listeners) {
            for (List<CacheListener> list : listeners.values()) {
                list.remove(cacheListener);
            }
        }
    }

    private boolean fetch(String url, File file) {
        final File partial = new File(file.getPath() + ".download");
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            return false;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            final ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            final long total = body.contentLength();
            long done = 0;
            int lastPercents = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                final byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percents = (int) (done * 100 / total);
                        if (percents != lastPercents && percents < 100) {
                            lastPercents = percents;
                            notify(partial, url, percents);
                        }
                    }
                }
            }
            return partial.renameTo(file);
        } catch (IOException | IllegalArgumentException e) {
            partial.delete();
            return false;
        }
    }

    private void notify(File file, String url, int percents) {
        final List<CacheListener> list;
        synchronized (listeners) {
            list = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : null;
        }
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percents);
            }
        }
    }

    private File cacheFile(String url) {
        String extension = "";
        final String path = url.split("[?#]")[0];
        final int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            extension = path.substring(dot);
        }
        return new File(cacheRoot, md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
