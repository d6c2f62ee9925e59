/*
 * Wraps one OkHttpClient in a shared instance and runs RequestCall objects asynchronously, sending
 * each outcome to an HttpCallback. When a response arrives, the code first checks for
 * cancellation, then asks the callback's isValid, then its parse. A cancellation, a rejection or a
 * thrown exception becomes notifyFailure; otherwise the parsed result goes to notifySuccess. Both
 * notify methods post their work through the Platform executor, so the callback's handlers run
 * there and each is followed by onFinish.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import builder.RequestBuilder;

import callback.HttpCallback;

import request.RequestCall;

import utils.Platform;

import java.io.IOException;
import java.util.concurrent.Executor;

public class HttpManager {

    public OkHttpClient client;
    /**
     * volatile lets double-checked locking in getInstance publish a fully built manager to other
     * threads.
     */
    public static volatile HttpManager instance;
    public Platform platform;

    /**
     * A null client falls back to a new default OkHttpClient.
     */
    public HttpManager(OkHttpClient client) {
        if (client == null) {
            this.client = new OkHttpClient();
        } else {
            this.client = client;
        }

        platform = Platform.get();
    }

    public static HttpManager getInstance() {
        return getInstance(null);
    }

    /**
     * The argument only matters on the first call that creates the instance. Later calls return
     * that instance whatever client they pass.
     */
    public static HttpManager getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(okHttpClient);
                }
            }
        }

        return instance;
    }


    public void enqueue(RequestCall requestCall, HttpCallback callback) {
        // With HttpCallback.EMPTY in place of null, every later step can call the callback without
        // checking it.
        if (callback == null) callback = HttpCallback.EMPTY;
        final HttpCallback finalCallback = callback;
        // The id is read once, so every notification for this call carries the same requestId.
        final int requestId = requestCall.getRequest().getId();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call, e, finalCallback, requestId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled after its response arrived is reported as a failure and is
                    // never parsed.
                    if (call.isCanceled()) {
                        notifyFailure(call, new IOException("Canceled!"), finalCallback, requestId);
                        return;
                    }
                    // When isValid rejects the response, the failure message carries the value of
                    // response.code().
                    if (!finalCallback.isValid(response, requestId)) {
                        notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, requestId);
                        return;
                    }

                    Object result = finalCallback.parse(response, requestId);
                    notifySuccess(result, finalCallback, requestId);

                } catch (Exception e) {
                    // Exceptions from isValid or parse land here and are reported as failures, not
                    // rethrown.
                    notifyFailure(call, e, finalCallback, requestId);
                } finally {

                    // The body is closed on every path, so parse must read all it needs before it
                    // returns.
                    if (response.body() != null)
                        response.body().close();
                }

            }
        });
    }

    public Executor callbackExecutor() {
        return platform.getExecutor();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Returns at once for a null callback. Otherwise onFailure and then onFinish run together in
     * one executor task.
     */
    public void notifyFailure(final Call call, final Exception e, final HttpCallback callback, final int requestId) {
        if (callback == null) return;
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e, requestId);
                callback.onFinish(requestId);
            }
        });
    }

    /**
     * Same pattern as notifyFailure: onSuccess and then onFinish run in one executor task.
     */
    public void notifySuccess(final Object result, final HttpCallback callback, final int requestId) {
        if (callback == null) return;
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, requestId);
                callback.onFinish(requestId);
            }
        });
    }

    public static RequestBuilder newRequestBuilder() {
        return new RequestBuilder();
    }
}
