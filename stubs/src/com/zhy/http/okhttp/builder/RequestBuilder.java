/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): the request builder of OkHttpUtils.get()/post().
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class RequestBuilder {

    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Request.Builder request = new Request.Builder();

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    /** A form field of a POST. */
    public RequestBuilder addParams(String name, String value) {
        params.put(name, value);
        return this;
    }

    /** The form fields of a POST. */
    public RequestBuilder params(Map<String, String> fields) {
        params.putAll(fields);
        return this;
    }

    public RequestCall build() {
        // Params given for a GET are dropped here, while okhttputils' GET builder appends them to
        // the URL as a query string.
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.post(form.build());
        }
        return new RequestCall(request.build());
    }
}
