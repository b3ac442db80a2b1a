package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: its fields (query, form or multipart) and uploaded files.
 */
final class Request {
    static final class Upload {
        final String field;
        final String filename;
        final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    final Map<String, String> params = new HashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    Map<String, Object> user;

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.form(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            request.multipart(body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8));
        } else {
            request.form(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void multipart(byte[] body, byte[] boundary) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                uploads.add(new Upload(name, filename, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A required field: missing or empty fails the request.
     */
    String param(String name) throws Failure {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure("缺少参数 " + name);
        }
        return value;
    }

    int intParam(String name) throws Failure {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            throw new Failure("参数格式错误 " + name);
        }
    }

    int intParam(String name, int fallback) throws Failure {
        return params.containsKey(name) ? intParam(name) : fallback;
    }

    int userId() {
        return (Integer) user.get("id");
    }

    /**
     * An error answer: code 0 with this message.
     */
    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }
}
