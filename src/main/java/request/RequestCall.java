package request;

import app.http.HttpManager;
import callback.HttpCallback;
import okhttp3.Call;

public class RequestCall {
    public final OkHttpRequest request;
    public Call call;

    public RequestCall(OkHttpRequest request) {
        this.request = request;
    }

    public OkHttpRequest getRequest() {
        return request;
    }

    /**
     * The call is made on first use from the manager's client, so cancelling it before execute
     * cancels the request that execute sends.
     */
    public Call getCall() {
        if (call == null) {
            call = HttpManager.getInstance().getClient().newCall(request.request);
        }
        return call;
    }

    public void execute(HttpCallback callback) {
        HttpManager.getInstance().enqueue(this, callback);
    }
}
