/*
 * Builds and caches the app's single ApiService. Each factory call creates a new OkHttpClient with
 * a 10 MiB response cache, a logging interceptor and 30-second timeouts, then wraps it in a
 * Retrofit instance with an RxJava3 call adapter and Gson conversion. Whichever getApiService
 * overload runs first fixes the base URL for the rest of the process. subscribeWithCallback runs a
 * call on the io scheduler and reports its results to a DataView.
 */
package app.speech.net;

import android.util.Log;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import app.dialog.DataView;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidscheduler.AndroidSchedulers;

import util.DelayedTasks;

import io.reactivex.rxjava3.core.Observable;

public class RetrofitClient {

    /**
     * volatile lets the unlocked null check in getApiService see a fully built instance published
     * by another thread.
     */
    public static volatile ApiService apiService;

    public static Cache buildHttpCache() {
        // 10 * 1024 * 1024 = 10485760 bytes, stored under responses in the external cache
        // directory.
        return new Cache(new File(DelayedTasks.getContext().getExternalCacheDir(), "responses"), 10 * 1024 * 1024);
    }

    public static ApiService createDefaultApiService() {

        return createRetrofitBuilder()
                .baseUrl("https://app.vendor-two.example")
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService createApiService(String url) {

        return createRetrofitBuilder()
                .baseUrl(url)
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {

        if (apiService == null) {

            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a service.
            synchronized (RetrofitClient.class) {

                if (apiService == null) {
                    apiService = createDefaultApiService();
                }
            }
        }
        return apiService;
    }

    /**
     * serverUrl is used only when no service exists yet, so later calls return the cached instance
     * whatever URL they pass; a null serverUrl on that first call throws NullPointerException at
     * isEmpty.
     */
    public static ApiService getApiService(String serverUrl) {

        if (apiService == null) {

            synchronized (RetrofitClient.class) {

                if (apiService == null) {

                    if (serverUrl.isEmpty()) {

                        apiService = createDefaultApiService();
                    } else {

                        apiService = createApiService(serverUrl);
                    }
                }
            }
        }
        return apiService;
    }

    public static Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logMessage(message));
        // NONE: no request or response (login codes, session tokens) reaches the device log.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    public static void logMessage(String message) {
        Log.d("OKHttp--message", decodeUrl(message));
    }

    /**
     * Each call builds a new client and a new Cache on the same responses directory.
     */
    public static OkHttpClient createOkHttpClient() {

        return new OkHttpClient.Builder()
                .cache(buildHttpCache())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Example: a%2Fb+c% becomes a%2Fb+c%25, then a%2Fb%2Bc%25, and decodes to a/b+c%.
     */
    public static String decodeUrl(String message) {
        String result = message;
        try {
            // escape stray '%' and literal '+' so URLDecoder keeps them as they are
            result = result.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            result = result.replaceAll("\\+", "%2B");
            result = URLDecoder.decode(result, "utf-8");
        } catch (Exception e) {
            // On failure, result holds whatever replacements finished, so the message is logged
            // without full decoding.
            e.printStackTrace();
        }
        return result;
    }

    // 常用调度模板
    public static <T> void subscribeWithCallback(Observable<T> call, DataView<T> callback) {
        // Work runs on the io scheduler, and the callback is invoked on the main
        // thread.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getMainScheduler()).subscribe(new CallbackObserver<>(callback));
    }

}
