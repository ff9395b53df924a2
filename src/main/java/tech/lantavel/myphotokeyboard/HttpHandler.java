package tech.lantavel.myphotokeyboard;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url with a plain GET and hands back the body as text.
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    public HttpHandler() {
    }

    /**
     * Returns the body of the answer, or null when the request fails in any way (no connection,
     * an error status, a broken stream).
     */
    public String makeServiceCall(String reqUrl) {
        // Declared outside the try so the finally can disconnect on every path, including the
        // early returns.
        HttpURLConnection conn = null;
        try {
            URL url = new URL(reqUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Each limit is 15 seconds; a stalled connect or read ends in the catch and returns
            // null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // An error status (404 for an unknown category, 500, ...) has no quotes in it.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP " + conn.getResponseCode() + " for " + reqUrl);
                return null;
            }
            InputStream in = conn.getInputStream();
            return convertStreamToString(in);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The body is read as UTF-8, whatever the server declares. Every line, the last included, is
     * followed by '\n', so "\r\n" endings become "\n" and an empty body gives "".
     */
    private String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } finally {
            // Closed even when reading fails midway.
            is.close();
        }
        return sb.toString();
    }
}
