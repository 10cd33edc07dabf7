/*
 * Stand-in for the app's gateway server (the server behind WstRestClient, not part of the app):
 * a small HTTP server on the JDK's com.sun.net.httpserver that answers the gateway paths with
 * replies in the shape the app reads (the SoapResult envelope {flag, errCode, errMsg, data}, or
 * the bytes of a file it serves), computed from the request and the state of the handlers.
 */
package standin.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The server. Each area of the gateway is one {@link GatewayHandler} class in the package
 * standin.gateway.handlers; every such class with a public no-argument constructor is found on the
 * class path and registered when the server is made, so adding an area means adding a class.
 * Handlers keep their own state; a test reaches it with {@link #handler(Class)}.
 * <p>
 * Use: {@code GatewayServer server = new GatewayServer().start(port); ... server.stop();}. From a
 * shell: {@code java standin.gateway.GatewayServer <port>}.
 * <p>
 * A path no handler answers gets HTTP 404 with the envelope
 * {@code {"flag":false,"errCode":"404","errMsg":"unknown path: <path>","data":null}}; a handler
 * that throws gives HTTP 500 with errCode "500" and the exception's text.
 */
public class GatewayServer {

    /**
     * Package searched for handler classes.
     */
    public static final String HANDLER_PACKAGE = "standin.gateway.handlers";

    private final Map<Class<?>, GatewayHandler> handlers = new LinkedHashMap<>();
    private final Accounts accounts = new Accounts();
    private final GatewayRoutes routes = new GatewayRoutes(accounts, handlers);
    private HttpServer server;
    private ExecutorService executor;

    public GatewayServer() {
        for (GatewayHandler handler : findHandlers()) {
            register(handler);
        }
    }

    /**
     * The users and sign-in tokens that every area shares.
     */
    public Accounts accounts() {
        return accounts;
    }

    /**
     * Adds a handler (and its paths) by hand; a path already taken is answered by the newer one.
     */
    public synchronized GatewayServer register(GatewayHandler handler) {
        handlers.put(handler.getClass(), handler);
        handler.routes(routes);
        return this;
    }

    /**
     * The registered handler of this class, to read or change its state; null if there is none.
     */
    public synchronized <T extends GatewayHandler> T handler(Class<T> type) {
        return type.cast(handlers.get(type));
    }

    /**
     * Starts listening on the loopback address at the given port (0 picks a free one).
     */
    public synchronized GatewayServer start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started on port " + getPort());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "gateway-standin");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /**
     * Stops listening; a stopped server can be started again.
     */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /**
     * The address the app should use, e.g. "http://localhost:18090".
     */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    /**
     * The port of a base address such as "http://localhost:18090" (80 when it names none).
     */
    public static int portOf(String baseUrl) {
        URI uri = URI.create(baseUrl.trim());
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    private void serve(HttpExchange exchange) throws IOException {
        GatewayReply reply;
        try {
            GatewayRequest request = readRequest(exchange);
            GatewayRoute route = routes.find(request.getPath());
            if (route == null) {
                reply = GatewayReply.fail("404", "unknown path: " + request.getPath()).status(404);
            } else {
                reply = route.handle(request);
            }
        } catch (Exception e) {
            reply = GatewayReply.fail("500", String.valueOf(e)).status(500);
        }
        byte[] bytes = reply.toBytes();
        exchange.getResponseHeaders().set("Content-Type", reply.getContentType());
        reply.getHeaders().forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.getStatus(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static GatewayRequest readRequest(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : exchange.getRequestHeaders().entrySet()) {
            if (!entry.getValue().isEmpty()) {
                headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
        }
        Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
        return new GatewayRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), headers, query, bytes);
    }

    /**
     * Decodes "a=1&b=2" (URL-encoded, UTF-8) into a map; null or empty gives an empty map.
     */
    static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * Every concrete GatewayHandler class of HANDLER_PACKAGE on the class path (folders and jars),
     * made with its no-argument constructor, in class-name order.
     */
    private static List<GatewayHandler> findHandlers() {
        List<String> names = new ArrayList<>();
        String folder = HANDLER_PACKAGE.replace('.', '/');
        try {
            ClassLoader loader = GatewayServer.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(folder);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        addClassName(names, file.getName());
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    JarFile jar = ((JarURLConnection) connection).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(folder + "/") && entry.indexOf('/', folder.length() + 1) < 0) {
                            addClassName(names, entry.substring(folder.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list " + HANDLER_PACKAGE, e);
        }
        Collections.sort(names);
        List<GatewayHandler> found = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName(HANDLER_PACKAGE + "." + name);
                if (GatewayHandler.class.isAssignableFrom(type) && !type.isInterface()
                        && !Modifier.isAbstract(type.getModifiers())) {
                    found.add((GatewayHandler) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make handler " + name, e);
            }
        }
        return found;
    }

    private static void addClassName(List<String> names, String fileName) {
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            String name = fileName.substring(0, fileName.length() - ".class".length());
            if (!names.contains(name)) {
                names.add(name);
            }
        }
    }

    /**
     * Runs the server until the process ends. The one argument is the port (default 18090, the
     * port of the app's wst_gateway_base_url setting).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        GatewayServer gatewayServer = new GatewayServer().start(port);
        System.out.println("gateway stand-in listening on " + gatewayServer.getBaseUrl());
    }
}
