/*
 * Holds a single encoded string in a public field.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class EncData implements Serializable {

    public String encData;
}
