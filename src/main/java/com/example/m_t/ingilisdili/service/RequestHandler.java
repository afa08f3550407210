/*
 * Performs a blocking HTTP POST of a url-encoded form built from a map and gathers the reply body
 * into one string. Reply lines are joined without separators, so a multi-line body arrives run
 * together. Any exception, such as a timeout or an encoding error, returns "", the same result as
 * a reply other than 200.
 */
package com.example.m_t.ingilisdili.service;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHandler {

    /**
     * Posts the form, url-encoded in UTF-8, and returns the reply's body; "" when the request
     * fails or the reply is not 200.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder sb = new StringBuilder();
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                // The separator goes only between pairs, so {a=1, b=x y} encodes as "a=1&b=x+y";
                // pair order follows HashMap iteration, which has no fixed order.
                if (form.length() > 0) {
                    form.append("&");
                }
                // A null key or value makes URLEncoder.encode throw, and the catch turns that into
                // "".
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Each limit is 15 seconds, one for connecting and one for reading; running out throws
            // a SocketTimeoutException, which the catch absorbs.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            // setDoOutput must be set before getOutputStream, which is the call that actually
            // writes the request body.
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            // Any other status skips reading the body, so sb stays empty and "" is returned.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
            }
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }
}
