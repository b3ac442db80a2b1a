/*
 * Keeps objects PUT to a /bucket/key path in memory and serves them back, accepting a PUT whose
 * access key id is in the set of known ids without ever checking the signature after the colon,
 * unlike real OSS, which rejects a request whose signature does not match.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Aliyun OSS (a hosted store that can't be had here): keeps the objects that are PUT
 * to /bucket/key, path style, by a holder of credentials that the backend stand-in handed out,
 * and serves them back on GET.
 */
final class OssStore implements HttpHandler {
    final Set<String> accessKeyIds = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    boolean has(String bucket, String key) {
        return objects.containsKey("/" + bucket + "/" + key);
    }

    void put(String bucket, String key, byte[] data) {
        objects.put("/" + bucket + "/" + key, data);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = Request.readAll(exchange.getRequestBody());
        if ("PUT".equals(exchange.getRequestMethod())) {
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            String keyId = authorization.startsWith("OSS ") ? authorization.substring(4, Math.max(4, authorization.indexOf(':'))) : "";
            if (!accessKeyIds.contains(keyId)) {
                answer(exchange, 403, error("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist."));
                return;
            }
            objects.put(path, body);
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
                exchange.getResponseHeaders().add("ETag", "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"");
            } catch (Exception e) {
                throw new IOException(e);
            }
            answer(exchange, 200, new byte[0]);
        } else if (objects.containsKey(path)) {
            answer(exchange, 200, objects.get(path));
        } else {
            answer(exchange, 404, error("NoSuchKey", "The specified key does not exist."));
        }
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
