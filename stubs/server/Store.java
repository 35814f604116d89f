/*
 * Part of the server stand-in (see StandInServer): the in-memory store. Tables of JSON records, each with a numeric
 * id, filled first from seed.json; sessions map a token issued at login to its user.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<ObjectNode>> tables = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new LinkedHashMap<>();
    private long nextId = 1000;

    Store(ObjectNode seed) {
        for (Iterator<Map.Entry<String, JsonNode>> it = seed.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            for (JsonNode r : e.getValue()) {
                add(e.getKey(), (ObjectNode) r.deepCopy());
            }
        }
    }

    public synchronized List<ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record; it keeps a seeded id, else gets the next one. */
    public synchronized ObjectNode add(String table, ObjectNode rec) {
        if (!rec.hasNonNull("id") || rec.get("id").asText().isEmpty()) {
            rec.put("id", nextId++);
        } else {
            nextId = Math.max(nextId, rec.get("id").asLong(0) + 1);
        }
        table(table).add(rec);
        return rec;
    }

    public synchronized ObjectNode get(String table, Object id) {
        if (id == null) {
            return null;
        }
        for (ObjectNode r : table(table)) {
            if (r.path("id").asText().equals(String.valueOf(id))) {
                return r;
            }
        }
        return null;
    }

    public synchronized ObjectNode find(String table, Predicate<ObjectNode> test) {
        for (ObjectNode r : table(table)) {
            if (test.test(r)) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<ObjectNode> where(String table, Predicate<ObjectNode> test) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode r : table(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Removes the records with these ids; returns how many went. */
    public synchronized int remove(String table, List<String> ids) {
        int n = 0;
        for (Iterator<ObjectNode> it = table(table).iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().path("id").asText())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** Copies the call's non-null fields onto a record (the id stays). */
    public synchronized ObjectNode update(ObjectNode rec, ObjectNode fields) {
        for (Iterator<Map.Entry<String, JsonNode>> it = fields.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().equals("id") && !e.getValue().isNull()) {
                rec.set(e.getKey(), e.getValue());
            }
        }
        return rec;
    }

    /** One page of rows: offset and length as the app sends them (length 0: all). */
    public static List<ObjectNode> page(List<ObjectNode> rows, int offset, int length) {
        int from = Math.min(Math.max(offset, 0), rows.size());
        int to = length <= 0 ? rows.size() : Math.min(rows.size(), from + length);
        return new ArrayList<>(rows.subList(from, to));
    }

    public static ArrayNode array(List<ObjectNode> rows) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        a.addAll(rows);
        return a;
    }

    public synchronized String login(ObjectNode user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.path("id").asLong());
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    public synchronized ObjectNode userOfToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : get("user", id);
    }
}
