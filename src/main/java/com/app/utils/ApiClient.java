package com.app.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a JSON object from the server with a GET request.
 */
public final class ApiClient {
    /**
     * How many times a failed request is tried again.
     */
    public final int retries;

    public ApiClient(int retries) {
        this.retries = retries;
    }

    /**
     * Appends params to url as a query and returns the answer's JSON object, or null when the
     * request fails, the status is not 200 or the body is not a JSON object. Uses
     * AppState.requestTimeout for connecting and reading.
     */
    public final JSONObject fetchJson(String url, HashMap<String, String> params) {
        StringBuilder address = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            address.append(address.indexOf("?") < 0 ? '?' : '&');
            address.append(URLEncoder.encode(param.getKey())).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue())));
        }
        for (int attempt = 0; attempt <= retries; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address.toString()).openConnection();
                connection.setConnectTimeout(AppState.requestTimeout);
                connection.setReadTimeout(AppState.requestTimeout);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                return new JSONObject(body.toString("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
