package com.ralvario.finosdk.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts the SDK's JSON requests to the bank's server.
 */
public class HttpClient {

    /**
     * When set (e.g. "http://localhost:8080"), it takes the place of the scheme, host and port of every
     * URL posted to, so that the bank's paths are asked of another server.
     */
    public static String baseUrl;

    /**
     * @return the server's answer (its error body too), or "" when no answer came.
     */
    public static String post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            if (baseUrl != null)
                target = new URL(baseUrl + target.getFile());
            connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; )
                response.write(buffer, 0, n);
            return new String(response.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
