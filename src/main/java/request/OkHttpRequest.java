package request;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

/**
 * One built request with the id that its callbacks receive; ids count up from 1.
 */
public class OkHttpRequest {
    public static final AtomicInteger nextId = new AtomicInteger();

    public final Request request;
    public final int id = nextId.incrementAndGet();

    public OkHttpRequest(Request request) {
        this.request = request;
    }

    public int getId() {
        return id;
    }
}
