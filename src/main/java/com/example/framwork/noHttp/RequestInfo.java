package com.example.framwork.noHttp;

import java.util.HashMap;

/**
 * One request: the URL of its API code and the fields posted to it (String, number or String[]).
 */
public class RequestInfo extends HashMap<String, Object> {
    public final String url;

    public RequestInfo(String url) {
        this.url = url;
    }
}
