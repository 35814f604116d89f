/*
 * Part of the server stand-in (see StandInServer): stand-in for the object storage service (Aliyun OSS) that the app
 * uploads pictures, videos and files to, which can't be had here. It answers the two calls that the served OSS SDK
 * and the app make on the endpoint that operation.getImageConfig hands out (PlatformModule): PUT /<object key>
 * stores an object, GET /<object key> serves it. A PUT must carry a security token that getImageConfig issued
 * (table "ossToken") and that has not expired. Objects are kept in the store's table "object" ({key, contentType, size, content (base64)}),
 * so they go with the store's reset, which stores the files under objects/ (the seed's vehicle icons) again.
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.HexFormat;
import java.util.UUID;

public class ObjectStorage implements HttpHandler {
    private final StandInServer server;

    public ObjectStorage(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).substring(1);
        Store store = server.store;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
            if ("PUT".equals(ex.getRequestMethod())) {
                String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
                ObjectNode issued = token == null ? null : store.find("ossToken", r -> token.equals(r.path("token").asText()));
                if (issued == null) {
                    error(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid.");
                    return;
                }
                if (!Instant.parse(issued.path("expiration").asText()).isAfter(Instant.now())) {
                    error(ex, 403, "SecurityTokenExpired", "The security token you provided has expired.");
                    return;
                }
                String etag = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
                ObjectNode object = store.find("object", r -> key.equals(r.path("key").asText()));
                if (object == null) {
                    object = StandInServer.JSON.createObjectNode();
                    object.put("key", key);
                    store.add("object", object);
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                object.put("contentType", type == null ? "application/octet-stream" : type);
                object.put("size", body.length);
                object.put("content", Base64.getEncoder().encodeToString(body));
                ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(ex.getRequestMethod())) {
                ObjectNode object = store.find("object", r -> key.equals(r.path("key").asText()));
                if (object == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                byte[] content = Base64.getDecoder().decode(object.path("content").asText());
                ex.getResponseHeaders().set("Content-Type", object.path("contentType").asText());
                ex.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(content);
                }
            } else {
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, "InternalError", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    /** An error as OSS answers it: XML with Code, Message and RequestId. */
    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
