package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of one request, all but parse on the main thread. By default a 2xx response is
 * valid and is parsed into its body text.
 */
public class HttpCallback<T> {
    public static final HttpCallback EMPTY = new HttpCallback();

    public boolean isValid(Response response, int id) {
        return response.isSuccessful();
    }

    @SuppressWarnings("unchecked")
    public T parse(Response response, int id) throws IOException {
        return (T) response.body().string();
    }

    public void onFailure(Call call, Exception e, int id) {
    }

    public void onSuccess(T result, int id) {
    }

    public void onFinish(int id) {
    }
}
