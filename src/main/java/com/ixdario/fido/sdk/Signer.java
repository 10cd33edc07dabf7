package com.ixdario.fido.sdk;

import io.jsonwebtoken.security.SignatureException;

/**
 * Computes a digital signature or Message Authentication Code (MAC) over an array of bytes.
 */
public interface Signer {

    /**
     * Computes and returns the digital signature of the given data bytes.
     *
     * @param data the data over which to compute a signature.
     * @return the resulting signature bytes
     * @throws SignatureException if there is a problem computing the signature.
     */
    byte[] sign(byte[] data) throws SignatureException;
}
