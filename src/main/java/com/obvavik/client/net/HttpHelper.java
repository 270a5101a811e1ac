package com.obvavik.client.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one JSON body over HTTP and returns the answer text.
 */
public class HttpHelper {

    /**
     * The server's session cookie, sent back with every request until a new login clears it.
     */
    public static String cachedSession;

    /**
     * @param sessionId the logged-in session, sent as the "sessionId" header when not null
     * @throws IOException when the server cannot be reached or does not answer 200
     */
    static String post(String url, String json, String sessionId) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (sessionId != null) {
                connection.setRequestProperty("sessionId", sessionId);
            }
            if (cachedSession != null) {
                connection.setRequestProperty("Cookie", cachedSession);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            String cookie = connection.getHeaderField("Set-Cookie");
            if (cookie != null) {
                cachedSession = cookie.split(";", 2)[0];
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return new String(answer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
