// Stand-in for OkGo 3.x (com.lzy.okgo), not served by Maven Central: only what this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** Sends its params in the URL's query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) httpUrl.addQueryParameter(entry.getKey(), value);
        }
        return requestBuilder().url(httpUrl.build()).get().build();
    }
}
