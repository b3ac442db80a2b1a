package com.example.framwork.noHttp.Bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's answer: {"code": 1, "msg": "...", "data": ...}; code 1 is success.
 */
public class BaseResponseBean {
    public static final int SUCCESS = 1;
    private int code;
    private String message;
    private String data;

    /**
     * Reads an answer; throws when the text is not such an envelope.
     */
    public static BaseResponseBean parse(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        BaseResponseBean bean = new BaseResponseBean();
        bean.code = object.get("code").getAsInt();
        JsonElement msg = object.get("msg");
        bean.message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        JsonElement data = object.get("data");
        if (data != null && !data.isJsonNull()) {
            bean.data = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return bean;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The raw JSON text of data, or its text when data is a string; null when there is none.
     */
    public String getData() {
        return data;
    }
}
