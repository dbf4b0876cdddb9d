/*
 * Stand-in for the mediation SDK core (mediation.sdk, not served): the called members only.
 */
package mediation.sdk.core.internal.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP request: GET, or POST of getBody() as JSON when it is not null. start() runs it on a
 * background thread and hands the status and body to getCallback() on the main thread.
 */
public abstract class BaseRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract String getUrl();

    public abstract HttpCallback getCallback();

    public String getBody() {
        return null;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String content;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    String body = getBody();
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                    }
                    content = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    code = -1;
                    content = String.valueOf(e.getMessage());
                }
                final int finalCode = code;
                final String finalContent = content;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        getCallback().onResponse(finalCode, finalContent);
                    }
                });
            }
        }, "ad-request").start();
    }
}
