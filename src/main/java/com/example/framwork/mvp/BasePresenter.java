/*
 * Sends the request held in requestInfo as an HTTP POST on a shared thread pool, either
 * URL-encoded or as multipart with files. It reads the whole answer as UTF-8 text and parses it
 * into a BaseResponseBean. The outcome goes back to the main looper, where the listener gets
 * requestFailed for an exception or for a code other than SUCCESS, and requestSuccess otherwise.
 * The RequestInfo object is taken when post is called, but its fields are read on the worker
 * thread, so it should stay unchanged until the answer arrives.
 */
package com.example.framwork.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.noHttp.RequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requestInfo to its URL off the main thread; the answer comes back on the main thread.
 */
public class BasePresenter {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so several requests can run at
     * once with no fixed limit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    protected Context context;
    /**
     * Must be set before post or postMoreImage, since execute reads its url.
     */
    protected RequestInfo requestInfo;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * Posts requestInfo's fields as a form. loading names what is being done.
     */
    public void post(String loading, OnInterfaceRespListener<BaseResponseBean> listener) {
        send(requestInfo, null, listener);
    }

    /**
     * Posts requestInfo's fields and, as files, the paths that the map holds (String[] each), as
     * multipart/form-data under the map's keys.
     */
    public void postMoreImage(String loading, Map<String, ?> files, OnInterfaceRespListener<BaseResponseBean> listener) {
        send(requestInfo, files, listener);
    }

    private void send(RequestInfo info, Map<String, ?> files, OnInterfaceRespListener<BaseResponseBean> listener) {
        // Gives the listener's base failure handling a context for its toast.
        listener.context = context;
        // Results are handed to the main looper so that listeners can touch views.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            BaseResponseBean bean = null;
            Exception error = null;
            try {
                bean = BaseResponseBean.parse(execute(info, files));
            } catch (Exception e) {
                error = e;
            }
            // Effectively final copies, because the lambda below cannot capture the reassigned
            // locals.
            BaseResponseBean result = bean;
            Exception failure = error;
            main.post(() -> {
                if (failure != null) {
                    // -1 with no bean marks a failure of the connection, the file copy or the
                    // parse.
                    listener.requestFailed(-1, null, failure, "网络请求失败");
                } else if (result.getCode() != BaseResponseBean.SUCCESS) {
                    listener.requestFailed(result.getCode(), result, null, result.getMessage());
                } else {
                    listener.requestSuccess(result);
                }
            });
        });
    }

    private static String execute(RequestInfo info, Map<String, ?> files) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        // Up to 15 s to connect and 60 s to read the answer.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        connection.setDoOutput(true);
        // nanoTime makes it unlikely that the boundary text also appears inside a part.
        String boundary = "----FormBoundary" + System.nanoTime();
        connection.setRequestProperty("Content-Type", files == null
                ? "application/x-www-form-urlencoded; charset=UTF-8" : "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            if (files == null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> field : info.entrySet()) {
                    for (String value : values(field.getValue())) {
                        // Pairs are joined with &, and a String[] gives one pair per element:
                        // {a:["1","2"], b:3} becomes a=1&a=2&b=3, in HashMap order.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                }
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                for (Map.Entry<String, Object> field : info.entrySet()) {
                    for (String value : values(field.getValue())) {
                        // Text parts carry the value as it is, without URL encoding.
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                                + "\"\r\n\r\n" + value + "\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                }
                for (Map.Entry<String, ?> part : files.entrySet()) {
                    for (String path : values(part.getValue())) {
                        File file = new File(path);
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8));
                        // Streams the file's bytes after its part header; a missing file throws,
                        // and the request fails with -1.
                        Files.copy(file.toPath(), out);
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
                // The boundary with two trailing dashes closes the multipart body.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // Status 400 and above reads the error stream, so a server's error body still reaches
        // parse; a null stream leaves the body empty.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        connection.disconnect();
        // Decodes as UTF-8 whatever charset the response declares.
        return body.toString("UTF-8");
    }

    /**
     * A field's values: each element of a String[], or the value itself; null sends nothing.
     */
    private static String[] values(Object value) {
        // A null field is left out of the body rather than sent as the text null.
        if (value == null) {
            return new String[0];
        }
        // Only String[] is split; anything else is sent as String.valueOf, e.g. Integer 5 as 5.
        return value instanceof String[] ? (String[]) value : new String[]{String.valueOf(value)};
    }
}
