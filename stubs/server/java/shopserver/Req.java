package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城服务替身：一次请求。参数可能来自路径、查询串、表单（@Field / @FieldMap）、
 * JSON 请求体（@Body）或 multipart（@Part），p()/ps() 依次在这些地方找。
 */
class Req {
    final String method;
    final String path;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, List<String>> query;
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    final Map<String, String> headers;
    Object body;
    Obj member;
    String token;
    Store store;

    static class Part {
        String name, filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    Req(String method, String path, String rawQuery, Map<String, String> headers, byte[] raw) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = decodeForm(rawQuery);
        String type = headers.getOrDefault("content-type", "").toLowerCase();
        if (raw.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(decodeForm(new String(raw, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(raw, headers.get("content-type"));
            } else {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{") || s.startsWith("[")) {
                    body = Obj.parse(s);
                } else if (s.contains("=")) {
                    form.putAll(decodeForm(s));
                }
            }
        }
    }

    /** 单个参数：路径、表单、查询串、multipart、JSON 对象顶层 */
    String p(String k) {
        if (vars.containsKey(k)) return vars.get(k);
        List<String> l = form.get(k);
        if (l != null && !l.isEmpty()) return l.get(0);
        l = query.get(k);
        if (l != null && !l.isEmpty()) return l.get(0);
        if (parts.containsKey(k)) return parts.get(k).text();
        if (body instanceof Obj) return ((Obj) body).str(k);
        return null;
    }

    /** 必填参数 */
    String need(String k, String label) {
        String v = p(k);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) throw ApiError.bad("请填写" + label);
        return v.trim();
    }

    long lng(String k) {
        return Obj.toLong(p(k));
    }

    /** 列表参数：重复的键、逗号分隔的值、JSON 数组都接受 */
    List<String> ps(String k) {
        List<String> raw = new ArrayList<>();
        if (form.containsKey(k)) raw.addAll(form.get(k));
        else if (query.containsKey(k)) raw.addAll(query.get(k));
        else if (form.containsKey(k + "[]")) raw.addAll(form.get(k + "[]"));
        else if (body instanceof Obj) raw.addAll(((Obj) body).strs(k));
        List<String> out = new ArrayList<>();
        for (String s : raw) {
            if (s == null) continue;
            s = s.trim();
            if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
            for (String x : s.split(",")) {
                x = x.trim();
                if (x.startsWith("\"") && x.endsWith("\"") && x.length() >= 2) x = x.substring(1, x.length() - 1);
                if (!x.isEmpty()) out.add(x);
            }
        }
        return out;
    }

    Obj bodyObj() {
        return body instanceof Obj ? (Obj) body : new Obj();
    }

    @SuppressWarnings("unchecked")
    List<Obj> bodyObjs() {
        if (body instanceof List) {
            List<Obj> out = new ArrayList<>();
            for (Object o : (List<Object>) body) if (o instanceof Obj) out.add((Obj) o);
            return out;
        }
        return Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    List<String> bodyStrs() {
        List<String> out = new ArrayList<>();
        if (body instanceof List) for (Object o : (List<Object>) body) if (o != null) out.add(Obj.text(o));
        return out;
    }

    static Map<String, List<String>> decodeForm(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : dec(pair.substring(i + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] raw, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(raw, delim, headEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = next - 2; // CRLF before delimiter
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(raw, headEnd + 4, Math.max(0, end - (headEnd + 4)));
            part.data = out.toByteArray();
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) i = line.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        int e = line.indexOf('"', s);
        return e < 0 ? null : line.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
