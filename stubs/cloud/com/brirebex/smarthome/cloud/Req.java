// Stand-in for the app's cloud: one HTTP request as the handlers read it (query, form, JSON or multipart values).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    final String contentType;
    final byte[] body;
    JsonElement json;

    Req(RecordedRequest request) {
        method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            query.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        contentType = type == null ? "" : type;
        body = request.getBody().readByteArray();
        parseBody();
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String lower = contentType.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(decode(key), decode(value));
            }
        } else if (lower.startsWith("multipart/")) {
            parseMultipart();
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits the body at the boundary; ISO-8859-1 keeps one char per byte, so files stay intact. */
    private void parseMultipart() {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = text.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                String name = null;
                String fileName = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        Matcher m = FILE_NAME.matcher(line);
                        if (m.find()) fileName = m.group(1);
                        String withoutFile = line.replaceAll("filename=\"[^\"]*\"", "");
                        Matcher n = NAME.matcher(withoutFile);
                        if (n.find()) name = n.group(1);
                    }
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                parts.add(new Part(name, fileName, bytes));
                if (fileName == null && name != null) {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    JsonObject jo() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A value from the query, else the form, else a top-level JSON value; null when absent. */
    String p(String name) {
        String v = query.get(name);
        if (v == null) v = form.get(name);
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && e.isJsonPrimitive()) v = e.getAsString();
        }
        return v;
    }

    /** Like p, but an absent or empty value gives the default. */
    String p(String name, String def) {
        String v = p(name);
        return v == null || v.isEmpty() ? def : v;
    }

    long pl(String name, long def) {
        try {
            return Long.parseLong(p(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int pi(String name, int def) {
        try {
            return Integer.parseInt(p(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + " " + query + " " + form + (json == null ? "" : " " + json);
    }
}
