/*
 * Stand-in for the app's gateway server: the answer to one path (see GatewayServer).
 */
package standin.gateway;

/**
 * Computes the reply to one request.
 */
public interface GatewayRoute {

    GatewayReply handle(GatewayRequest request) throws Exception;
}
