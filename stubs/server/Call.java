/*
 * Part of the server stand-in (see StandInServer): one call's method, parameters (query and JSON body merged; a
 * JSON null counts as absent) and the session of its token.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

public class Call {
    public final StandInServer server;
    public final String method;
    public final ObjectNode params;
    /** The logged-in user of the token, or null. */
    public final ObjectNode user;

    Call(StandInServer server, ObjectNode query, ObjectNode body) {
        this.server = server;
        params = query.deepCopy();
        StandInServer.merge(params, body);
        method = str("method");
        user = server.store.userOfToken(str("token"));
    }

    public boolean has(String name) {
        JsonNode n = params.get(name);
        return n != null && !n.isNull() && !(n.isTextual() && n.asText().isEmpty());
    }

    public String str(String name) {
        return has(name) ? params.get(name).asText() : null;
    }

    public String str(String name, String def) {
        return has(name) ? params.get(name).asText() : def;
    }

    public int integer(String name, int def) {
        return has(name) ? params.get(name).asInt(def) : def;
    }

    public double number(String name, double def) {
        return has(name) ? params.get(name).asDouble(def) : def;
    }

    /** A list parameter: a JSON array, JSON text of one, or comma-separated text. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonNode n = json(name);
        if (n instanceof ArrayNode) {
            for (JsonNode e : n) {
                out.add(e.isValueNode() ? e.asText() : e.toString());
            }
        } else if (n != null) {
            for (String s : n.asText().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** A parameter as JSON: objects and arrays sent as JSON text in a query are parsed. */
    public JsonNode json(String name) {
        if (!has(name)) {
            return null;
        }
        JsonNode n = params.get(name);
        if (n.isTextual()) {
            String t = n.asText().trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    return StandInServer.JSON.readTree(t);
                } catch (Exception e) {
                    return n;
                }
            }
        }
        return n;
    }

    /** The company of the session's user. */
    public String companyId() {
        return user == null ? null : user.path("companyId").asText(null);
    }
}
