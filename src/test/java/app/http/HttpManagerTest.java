/*
 * Tests HttpManager's form POST against a MockWebServer, using a callback that records each event
 * and whether it ran on the main thread. Each test enqueues a response or cancels the call, runs
 * execute, then polls the main looper until finish arrives, so that callbacks posted to the main
 * thread get delivered. Expected event lists carry no @worker suffix, which shows that every
 * callback ran on the main thread.
 */
package app.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import request.RequestCall;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final MockWebServer server = new MockWebServer();
    /** What reached the callback, in order, each noted with whether it ran on the main thread. */
    private final List<String> events = new ArrayList<>();

    private final HttpCallback<String> callback = new HttpCallback<String>() {
        @Override
        public void onFailure(Call call, Exception e, int id) {
            note("failure:" + e.getMessage());
        }

        @Override
        public void onSuccess(String body, int id) {
            note("success:" + body);
        }

        @Override
        public void onFinish(int id) {
            note("finish");
        }
    };

    private void note(String event) {
        events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
    }

    private RequestCall post() {
        return HttpManager.newRequestBuilder().url(server.url("/api/v1/buy_vip").toString())
                .addParam("vip_type", "2").addParam("token", "t k").build();
    }

    private void awaitFinish() throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, idling the main looper each round, since posted
        // callbacks run only then.
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() throws Exception {
        // Releases the server's port after each test.
        server.shutdown();
    }

    @Test
    public void postsFormAndDeliversBodyOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        post().execute(callback);
        awaitFinish();
        assertEquals("[success:{\"code\":200}, finish]", events.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // Parameters keep their order, and a space is encoded as %20.
        assertEquals("vip_type=2&token=t%20k", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void badStatusCodeReachesFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        post().execute(callback);
        awaitFinish();
        // A 500 status goes to onFailure with the code in the message, and finish still follows.
        assertEquals("[failure:request failed , reponse's code is : 500, finish]", events.toString());
    }

    @Test
    public void cancelledCallReachesFailure() throws Exception {
        RequestCall call = post();
        // Cancelling before execute fails the call with OkHttp's Canceled message, and no request
        // reaches the server.
        call.getCall().cancel();
        call.execute(callback);
        awaitFinish();
        assertEquals("[failure:Canceled, finish]", events.toString());
        assertEquals(0, server.getRequestCount());
    }
}
