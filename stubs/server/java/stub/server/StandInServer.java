// Stand-in for the app's backend: HTTPS on 127.0.0.1:443 (or -Dstub.server.ip) for every host, routed on the path after "/xy/" (see endpoints.md).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's backend from inside this process. start() builds one Router whose route
 * groups share the same in-memory Accounts, Catalog and Orders objects. It then binds HTTPS on
 * port 443, and Dispatcher decodes the path after /xy/ and hands it to that router.
 */
public final class StandInServer {
    private static final String PREFIX = "/xy/";
    /** JVM-wide marker: Robolectric may load this class again in another sandbox class loader. */
    private static final String STARTED = "stub.server.started";
    private static HttpsServer server;

    private StandInServer() {
    }

    /**
     * Starts the server once (later calls do nothing). Key store: PKCS12 at system property stub.server.keystore,
     * password stub.server.password. Catalogue: classpath resource /stub-server/catalog.json.
     */
    public static synchronized void start() {
        // The system property is checked as well as the field, so a copy of this class in another
        // class loader does not bind port 443 a second time.
        if (server != null || System.getProperty(STARTED) != null) return;
        try {
            Router router = new Router();
            Catalog catalog = Catalog.load();
            Accounts accounts = new Accounts();
            new CatalogRoutes(catalog).register(router);
            new StaffRoutes(accounts).register(router);
            AddressRoutes addresses = new AddressRoutes(accounts);
            addresses.register(router);
            Orders orders = new Orders();
            new OrderRoutes(accounts, catalog, addresses, orders).register(router);
            CouponRoutes coupons = new CouponRoutes(accounts); coupons.register(router);
            MessageRoutes messages = new MessageRoutes(accounts); messages.register(router);
            new HelpRoutes(accounts).register(router);
            new DepositRoutes(accounts, messages).register(router);
            new AccountRoutes(accounts, coupons, messages).register(router);
            new GoodsRoutes(accounts, catalog, orders).register(router);
            new MyOrderRoutes(accounts, orders, messages).register(router);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.server.ip", "127.0.0.1"), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", new Dispatcher(router));
            s.setExecutor(daemonPool());
            startAsDaemon(s);
            server = s;
            System.setProperty(STARTED, "true");
            System.err.println("[stand-in] listening on https://" + System.getProperty("stub.server.ip", "127.0.0.1") + ":443" + PREFIX);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stub.server.keystore");
        String password = System.getProperty("stub.server.password");
        if (path == null || password == null)
            throw new IllegalStateException("system properties stub.server.keystore and stub.server.password are required");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** HttpServer's dispatcher thread inherits the daemon flag of the starting thread; a daemon one lets the JVM exit. */
    private static void startAsDaemon(final HttpsServer s) throws InterruptedException {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                s.start();
            }
        }, "stand-in-server-start");
        t.setDaemon(true);
        t.start();
        t.join();
    }

    private static ExecutorService daemonPool() {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
    }

    private static final class Dispatcher implements HttpHandler {
        private final Router router;

        Dispatcher(Router router) {
            this.router = router;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Reply reply;
            String label = ex.getRequestMethod() + " " + ex.getRequestURI();
            try {
                String raw = ex.getRequestURI().getRawPath();
                if (raw == null || !raw.startsWith(PREFIX)) {
                    reply = Reply.error(404, "not under " + PREFIX + ": " + raw);
                } else {
                    // Decoded segments, trimmed: some Retrofit paths end in a space ("orderInfo/{orderId} ").
                    String[] segs = raw.substring(PREFIX.length()).split("/", -1);
                    StringBuilder path = new StringBuilder();
                    for (int i = 0; i < segs.length; i++) {
                        segs[i] = decode(segs[i]).trim();
                        path.append(i == 0 ? "" : "/").append(segs[i]);
                    }
                    Req req = new Req(ex, path.toString());
                    reply = router.find(req, segs).handle(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(500, String.valueOf(e));
            }
            System.err.println("[stand-in] " + label + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            // Length -1 tells the HttpServer that no body follows.
            boolean noBody = reply.body.length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
            ex.close();
        }

        /** Percent-decoding as UTF-8; "+" stays a plus in a path. */
        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }
}
