/*
 * The list starts empty, so a new instance never has a null list.
 */
package com.mimerel.sdk.bean;

import com.ixnetia.sts.models.GetCertResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CertResult implements Serializable {

    public ArrayList<GetCertResult> result = new ArrayList<GetCertResult>();
}
