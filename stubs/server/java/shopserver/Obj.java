package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城服务替身的 JSON 对象：有序键值表，带几个取值小工具。
 * 种子数据、运行状态和应答都用它表示。
 */
class Obj extends LinkedHashMap<String, Object> {

    static Obj of(Object... kv) {
        Obj o = new Obj();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    Obj set(String k, Object v) {
        put(k, v);
        return this;
    }

    String str(String k) {
        return text(get(k));
    }

    long lng(String k) {
        return toLong(get(k));
    }

    int num(String k) {
        return (int) toLong(get(k));
    }

    double dbl(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String && !((String) v).trim().isEmpty()) return Double.parseDouble(((String) v).trim());
        return 0;
    }

    boolean bool(String k) {
        Object v = get(k);
        if (v instanceof Boolean) return (Boolean) v;
        return v != null && "true".equalsIgnoreCase(v.toString());
    }

    Obj obj(String k) {
        Object v = get(k);
        return v instanceof Obj ? (Obj) v : null;
    }

    /** 取列表，没有就放一个空表进去（以便就地修改） */
    @SuppressWarnings("unchecked")
    <T> List<T> list(String k) {
        Object v = get(k);
        if (!(v instanceof List)) {
            v = new ArrayList<T>();
            put(k, v);
        }
        return (List<T>) v;
    }

    List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        Object v = get(k);
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (o != null) out.add(text(o));
        } else if (v != null && !text(v).isEmpty()) {
            for (String s : text(v).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    Obj copy(String... keys) {
        Obj o = new Obj();
        for (String k : keys) if (containsKey(k)) o.put(k, get(k));
        return o;
    }

    static String text(Object v) {
        if (v == null) return null;
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            return BigDecimal.valueOf(d).toPlainString();
        }
        if (v instanceof BigDecimal) return ((BigDecimal) v).stripTrailingZeros().toPlainString();
        return v.toString();
    }

    static long toLong(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return Math.round(((Number) v).doubleValue());
        String s = v.toString().trim();
        if (s.isEmpty() || "null".equals(s)) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return Math.round(new BigDecimal(s).doubleValue());
        }
    }

    static Object parse(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        return conv(JsonParser.parseString(json));
    }

    static Object conv(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Obj o = new Obj();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) o.put(en.getKey(), conv(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(conv(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            BigDecimal b = p.getAsBigDecimal();
            if (b.scale() <= 0 || b.stripTrailingZeros().scale() <= 0) {
                try {
                    return b.longValueExact();
                } catch (ArithmeticException ex) {
                    return b.doubleValue();
                }
            }
            return b.doubleValue();
        }
        return p.getAsString();
    }
}
