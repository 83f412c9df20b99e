/*
 * Stand-in for the app's PHP backend (/admin_panel/api/*.php and /admin_panel/uploads/*), written for this
 * project: a small JDK-only server with in-memory data, on 127.0.0.1:80 (http) and 127.0.0.1:443 (https).
 * The app keeps its URLs; stubs/hosts maps every host name it names to 127.0.0.1 (-Djdk.net.hosts.file).
 * Each *Api class beside this one registers the scripts of one part of the app.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    /** One PHP script: answers a request with the body to send (JSON or HTML text, or a byte[] for files). */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Endpoint> SCRIPTS = new TreeMap<>();
    /** Scripts that refuse every request with 401, as a server that turns the caller away; tests fill it. */
    public static final Set<String> REFUSED = ConcurrentHashMap.newKeySet();
    /** Scripts reached over plain http (not https), for tests to check that a job's data goes encrypted. */
    public static final Set<String> PLAIN = ConcurrentHashMap.newKeySet();
    private static HttpServer http;
    private static HttpsServer https;

    static {
        EntryApi.register(SCRIPTS);
        DashApi.register(SCRIPTS);
        TimeApi.register(SCRIPTS);
        WorkApi.register(SCRIPTS);
        RoutineApi.register(SCRIPTS);
        SubjectApi.register(SCRIPTS);
    }

    private BackendStub() {
    }

    /** Starts the stand-in in this JVM unless one already answers on port 80. */
    public static synchronized void ensureRunning() throws Exception {
        if (http != null || answers()) {
            return;
        }
        SSLContext ssl = sslContext();
        ssl.createSSLEngine();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", BackendStub::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    private static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/admin_panel/api/app_version.php")
                    .openConnection();
            c.setConnectTimeout(500);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static SSLContext sslContext() throws Exception {
        String store = System.getProperty("stub.keystore", "target/stub-tls/stub.p12");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Endpoint e = SCRIPTS.get(name);
            if (path.startsWith("/admin_panel/uploads/")) {
                e = SCRIPTS.get("uploads");
            }
            if (!(ex instanceof HttpsExchange)) {
                PLAIN.add(name);
            }
            if (REFUSED.contains(name) || e == null) {
                // The form is read before answering: the JDK's https server would otherwise read it after the answer,
                // together with the next request on the kept-alive connection, which then stays unanswered.
                ex.getRequestBody().readAllBytes();
            }
            if (REFUSED.contains(name)) {
                code = 401;
                body = "refused";
            } else if (e == null) {
                code = 404;
                body = "not found";
            } else {
                body = e.handle(new Req(ex));
                if (body == null) {
                    code = 404;
                    body = "not found";
                }
            }
        } catch (Exception err) {
            code = 500;
            body = String.valueOf(err);
        }
        byte[] out = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        String type = body instanceof byte[] ? "image/png"
                : body.toString().startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** For a person: serves until stopped. */
    public static void main(String[] args) throws Exception {
        ensureRunning();
        System.out.println("Backend stand-in on 127.0.0.1:80 and :443; Ctrl-C stops it.");
        Thread.currentThread().join();
    }
}
