/*
 * Stand-in for the app's gateway server: the table of paths (see GatewayServer).
 */
package standin.gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Path to route. Paths are matched exactly, after trimming and dropping a trailing "/"; the HTTP
 * method is left to the route.
 */
public final class GatewayRoutes {

    private final Map<String, GatewayRoute> routes = new ConcurrentHashMap<>();
    private final Accounts accounts;
    private final Map<Class<?>, GatewayHandler> handlers;

    GatewayRoutes(Accounts accounts, Map<Class<?>, GatewayHandler> handlers) {
        this.accounts = accounts;
        this.handlers = handlers;
    }

    /**
     * The users and sign-in tokens that every area shares.
     */
    public Accounts accounts() {
        return accounts;
    }

    /**
     * The handler of another area, to share its state (e.g. the SMS codes the user area sent); null if there is none.
     * Handlers are registered one after another, so a route asks for it while it answers.
     */
    public <T extends GatewayHandler> T handler(Class<T> type) {
        return type.cast(handlers.get(type));
    }

    /**
     * Answers path with route.
     */
    public GatewayRoutes on(String path, GatewayRoute route) {
        routes.put(normalize(path), route);
        return this;
    }

    GatewayRoute find(String path) {
        return routes.get(normalize(path));
    }

    private static String normalize(String path) {
        String clean = path == null ? "" : path.trim();
        while (clean.length() > 1 && clean.endsWith("/")) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return clean.startsWith("/") ? clean : "/" + clean;
    }
}
