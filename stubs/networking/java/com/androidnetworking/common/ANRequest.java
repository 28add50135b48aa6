// Stand-in for Fast Android Networking's request (com.androidnetworking.common.ANRequest): an HTTP POST of
// the URL, query parameters added URL-encoded, on a background thread with HttpURLConnection. A 2xx body
// that parses as a JSON array goes to onResponse, anything else to onError, both on the main thread.
// The system property api.base (e.g. http://127.0.0.1:8765), when set, replaces the scheme, host and port
// of every request URL and keeps its path and query.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

public class ANRequest {

    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public static class PostRequestBuilder {
        private final StringBuilder url;
        private boolean hasQuery;

        public PostRequestBuilder(String url) {
            this.url = new StringBuilder(url);
            this.hasQuery = url.contains("?");
        }

        public PostRequestBuilder addQueryParameter(String key, String value) {
            try {
                url.append(hasQuery ? '&' : '?').append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            hasQuery = true;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url.toString());
        }
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONArray response = new JSONArray(post());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new ANError(e.getMessage(), e));
                        }
                    });
                }
            }
        }, "AndroidNetworking").start();
    }

    private String post() throws Exception {
        // A space left raw in a URL is percent-encoded; escapes already there stay.
        URI uri = URI.create(url.replace(" ", "%20"));
        String target = uri.toString();
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            target = base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            int status = connection.getResponseCode();
            InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            if (status / 100 != 2) {
                throw new Exception("HTTP " + status + ": " + body.toString("UTF-8"));
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
