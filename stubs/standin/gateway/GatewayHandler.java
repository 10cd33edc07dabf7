/*
 * Stand-in for the app's gateway server: one area of the gateway (see GatewayServer).
 */
package standin.gateway;

/**
 * One area of the gateway, e.g. the dictionary or the user paths. An implementation in the
 * package standin.gateway.handlers with a public no-argument constructor is registered by every
 * GatewayServer; it keeps the state of its area in its own fields.
 */
public interface GatewayHandler {

    /**
     * Adds this area's paths.
     */
    void routes(GatewayRoutes routes);
}
