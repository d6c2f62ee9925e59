package builder;

import okhttp3.FormBody;
import okhttp3.Request;

import request.OkHttpRequest;
import request.RequestCall;

/**
 * Collects a URL and form fields; build() makes a POST with a url-encoded form body.
 */
public class RequestBuilder {
    public String url;
    public final FormBody.Builder form = new FormBody.Builder();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParam(String key, String value) {
        form.add(key, value);
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return new RequestCall(new OkHttpRequest(request));
    }
}
