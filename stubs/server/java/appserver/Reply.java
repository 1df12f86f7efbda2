// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer's envelope, as BaseObjectBean and BaseArrayBean read it: code 0 is success.
 */
public class Reply {
    final int code;
    final String message;
    final Object data;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply(0, message, data);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** A JSON object from key, value, key, value ..., in that order. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A BookShelfTopRecom as the app reads it. */
    static Map<String, Object> recom(String text, String op, String oppara) {
        return map("RecomText", text, "RecomOp", op, "OpPara", oppara);
    }

    /** Thrown from deep inside an op to answer with an error at once. */
    public static class Failure extends RuntimeException {
        final Reply reply;

        public Failure(String message) {
            super(message);
            this.reply = fail(1, message);
        }
    }
}
