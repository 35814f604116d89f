/*
 * Part of the server stand-in (see StandInServer): one answer, {"code":..,"msg":..,"data":..} plus any other
 * top-level fields that a response class of the app declares.
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class Answer {
    final int code;
    final String msg;
    final Object data;
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Answer(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Answer ok(Object data) {
        return new Answer(StandInServer.OK, "成功", data);
    }

    public static Answer fail(int code, String msg) {
        return new Answer(code, msg, null);
    }

    /** Another top-level field beside data. */
    public Answer with(String name, Object value) {
        extra.put(name, value);
        return this;
    }

    ObjectNode toJson() {
        ObjectNode n = StandInServer.JSON.createObjectNode();
        n.put("code", code);
        n.put("msg", msg);
        n.set("data", StandInServer.JSON.valueToTree(data));
        for (Map.Entry<String, Object> e : extra.entrySet()) {
            n.set(e.getKey(), StandInServer.JSON.valueToTree(e.getValue()));
        }
        return n;
    }
}
