/*
 * Stand-in for the FIDO app SDK (com.ixdario.appsdk, not served): the outcome of a registration
 * or authentication. mfacResponse is the signed response of a successful authentication.
 */
package com.ixdario.appsdk;

public class DirectFidoReInfo {
    public DirectFidoStatus status;
    public String message;
    public String mfacResponse;

    public DirectFidoReInfo(DirectFidoStatus status, String message, String mfacResponse) {
        this.status = status;
        this.message = message;
        this.mfacResponse = mfacResponse;
    }

    public String getMfacResponse() {
        return mfacResponse;
    }

    @Override
    public String toString() {
        return "DirectFidoReInfo{status=" + status + ", message='" + message + "'}";
    }
}
