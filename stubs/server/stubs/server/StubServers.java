/*
 * Stand-in for every outside host the app calls: its backend (app.vendor-two.example), the payment host
 * (pay.example), the config file host (file.vendor-one.example), the service QR image
 * (api.vendor-one.example, ApiConfig.qrCodeUrl) and Aliyun's TTS gateway (nls-gateway.cn-shanghai.aliyuncs.com).
 * One HTTPS server on 127.0.0.1:443 routes by Host header and path; the hosts file and trust store on the
 * JVM's command line (pom.xml, surefire argLine) lead the app's unchanged URLs here. Key: ${stub.dir}/server.p12.
 * Tests and the start call start(). Robolectric loads this class once per sandbox, so every public method
 * hands on to the copy the system class loader holds: one server and one state per JVM.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServers {
    static final String BACKEND = "https://app.vendor-two.example";
    static final String GATEWAY = "https://nls-gateway.cn-shanghai.aliyuncs.com";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    static final byte[] QR_PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABcAAAAXAQAAAADIUekNAAAAZ0lEQVR4"
            + "XgFcAKP/AP///gCAlgIAvqL6AKKyigCi2ooAou6KAL6S+gCAjgIA/7/+AMo41gCFvMoA9N/yAJ9XDgCJDFoA/+DKAICCAgC+6xoA"
            + "orzeAKL2wgCitU4AvthqAIDikgD///43US25Y2Oo8QAAAABJRU5ErkJggg==");
    static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    static final Map<String, String> BODIES = new ConcurrentHashMap<>();
    static volatile Backend backend;
    static volatile TtsGateway gateway;
    static HttpsServer server;

    /** Starts the server once per JVM. A port already bound means it runs already (another JVM). */
    public static synchronized void start() {
        Class<?> home = home();
        if (home != null) {
            via(home, "start");
            return;
        }
        if (server != null) return;
        if (backend == null) reset();
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.setExecutor(POOL);
            s.createContext("/", StubServers::exchange);
            s.start();
            server = s;
        } catch (BindException e) {
            // already running
        } catch (Exception e) {
            throw new IllegalStateException("stub server", e);
        }
    }

    public static synchronized void stop() {
        Class<?> home = home();
        if (home != null) {
            via(home, "stop");
        } else if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets users, codes, orders, TTS tasks and request counts. */
    public static synchronized void reset() {
        Class<?> home = home();
        if (home != null) {
            via(home, "reset");
            return;
        }
        backend = new Backend(dataDir());
        gateway = new TtsGateway();
        HITS.clear();
        BODIES.clear();
    }

    /** The only way an order becomes paid; false for an unknown order. */
    public static boolean markPaid(String orderNo) {
        Class<?> home = home();
        return home != null ? (Boolean) via(home, "markPaid", orderNo) : backend != null && backend.markPaid(orderNo);
    }

    /** The last verification code send_code issued (null if none). */
    public static String lastCode() {
        Class<?> home = home();
        return home != null ? (String) via(home, "lastCode") : backend == null ? null : backend.lastCode;
    }

    /** The number of the last order buy_vip created (null if none). */
    public static String lastOrderNo() {
        Class<?> home = home();
        return home != null ? (String) via(home, "lastOrderNo") : backend == null ? null : backend.lastOrderNo;
    }

    /** How many requests reached this path since the last reset. */
    public static int requests(String path) {
        Class<?> home = home();
        return home != null ? (Integer) via(home, "requests", path) : HITS.getOrDefault(path, 0);
    }

    /** The body of the last request with one that reached this path since the last reset ("" if none). */
    public static String lastBody(String path) {
        Class<?> home = home();
        return home != null ? (String) via(home, "lastBody", path) : BODIES.getOrDefault(path, "");
    }

    static Class<?> home() {
        try {
            Class<?> c = Class.forName(StubServers.class.getName(), false, ClassLoader.getSystemClassLoader());
            return c == StubServers.class ? null : c;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Object via(Class<?> home, String name, Object... args) {
        try {
            for (Method m : home.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(null, args);
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SunJSSE, warmed up while Robolectric's Conscrypt provider is set aside. Conscrypt's XDH key
     * generator refuses SunJSSE's parameters, so SunJSSE (read once, at this warm-up) keeps to the NIST curves.
     */
    static SSLContext sslContext() throws Exception {
        if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(System.getProperty("stub.dir", "target/stub"), "server.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine();
            return ssl;
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, position);
        }
    }

    static void exchange(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            HITS.merge(r.path, 1, Integer::sum);
            if (!r.body.isEmpty()) BODIES.put(r.path, r.body);
            Res res;
            switch (r.host) {
                case "nls-gateway.cn-shanghai.aliyuncs.com":
                    res = gateway.handle(r, backend);
                    break;
                case "file.vendor-one.example":
                    res = r.path.equals("/speechsynthesis/speechsynthesis_config.json")
                            ? file(new File(dataDir(), "speechsynthesis_config.json"), "application/json") : null;
                    break;
                case "api.vendor-one.example":
                    res = r.path.equals("/api/get/ptkf/ewm") ? new Res(200, "image/png", QR_PNG) : null;
                    break;
                default: // app.vendor-two.example, pay.example
                    res = backend.handle(r);
            }
            send(ex, res != null ? res : new Res(404, "text/plain", "not found".getBytes(UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, new Res(500, "text/plain", String.valueOf(e).getBytes(UTF_8)));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, Res res) throws IOException {
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        ex.getResponseBody().write(res.body);
    }

    /** The folder holding voices.json and the config file (a test source folder: not on the class path). */
    static File dataDir() {
        File here = new File("stubs/server/stubs/server");
        return here.isDirectory() ? here : new File(System.getProperty("stub.dir", "target/stub"), "../../stubs/server/stubs/server");
    }

    static File audioDir() {
        File dir = new File(System.getProperty("stub.dir", System.getProperty("java.io.tmpdir")), "audio");
        dir.mkdirs();
        return dir;
    }

    static Res file(File f, String type) throws IOException {
        return f.isFile() ? new Res(200, type, Files.readAllBytes(f.toPath())) : null;
    }

    static Res json(Object o) {
        return new Res(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Synthesizes text (SSML when it starts with "<speak") with espeak-ng in the given Mandarin voice, then
     * ffmpeg makes 16 kHz mono audio (16-bit WAV unless out ends in .mp3). True when out was written.
     */
    static boolean speak(String text, String voice, int speed, int pitch, int amplitude, File out) {
        File txt = new File(out.getPath() + ".txt"), raw = new File(out.getPath() + ".raw.wav");
        try {
            Files.write(txt.toPath(), text.getBytes(UTF_8));
            List<String> espeak = new ArrayList<>(Arrays.asList("espeak-ng", "-v", voice, "-s", "" + speed, "-p", "" + pitch,
                    "-a", "" + amplitude, "-w", raw.getPath(), "-f", txt.getPath()));
            if (text.startsWith("<speak")) espeak.add(1, "-m");
            List<String> ffmpeg = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y", "-i", raw.getPath(), "-ar", "16000", "-ac", "1"));
            if (!out.getName().endsWith(".mp3")) ffmpeg.addAll(Arrays.asList("-sample_fmt", "s16"));
            ffmpeg.add(out.getPath());
            return run(espeak) && run(ffmpeg) && out.isFile();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            txt.delete();
            raw.delete();
        }
    }

    static boolean run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        return p.waitFor() == 0;
    }

    /** One request: host without port, path, and the query plus form fields (or the raw JSON body). */
    static final class Req {
        final String host, method, path, body;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("json")) form(body);
        }

        void form(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
