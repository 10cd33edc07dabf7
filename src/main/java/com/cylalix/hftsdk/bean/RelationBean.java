/*
 * Holds a card number and a card type as two unvalidated public strings.
 */
package com.cylalix.hftsdk.bean;

public class RelationBean {

    public String cardNo;
    public String cardType;
}
