package com.example.framwork.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans, over Gson. Text that does not fit gives null (or "" for a node).
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogPlus.e(e);
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            List<T> beans = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                beans.add(GSON.fromJson(element, cls));
            }
            return beans;
        } catch (RuntimeException e) {
            LogPlus.e(e);
            return null;
        }
    }

    /**
     * The value under key in a JSON object as text; "" when it is missing or the text is no object.
     */
    public static String getNoteJson(String json, String key) {
        try {
            JsonElement node = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (node == null || node.isJsonNull()) {
                return "";
            }
            return node.isJsonPrimitive() ? node.getAsString() : node.toString();
        } catch (RuntimeException e) {
            LogPlus.e(e);
            return "";
        }
    }
}
