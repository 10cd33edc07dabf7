package com.cylalix.hftsdk.cons;

import android.nfc.tech.IsoDep;

/**
 * Process-wide state of the SDK: settings, the session and the card being read.
 */
public class AppConstants {
    /**
     * Organisation code that the hftsdk server issued to this app; sent as orgcode in every
     * request. The host app sets it.
     */
    public static String MERCHANT_ID = "";

    /**
     * Session key agreed with the server (H5LinkActivity.requestSession); encrypts session
     * requests. Empty until a session exists.
     */
    public static String cachedPhoneNumber = "";

    /**
     * Session id the server gave with the session key; sent as "sessionid".
     */
    public static String cachedUserId = "";

    /**
     * Login id the page reported (setUserLoginId); sent as userLoginId. Cleared when the session
     * expires.
     */
    public static String pendingCardNo = "";

    /**
     * Page waiting to be opened after login. Cleared when the session expires.
     */
    public static String pendingUrl = "";

    /**
     * Whether the card answered as a paid-mode (main application) card; QbCard sets it on every
     * select and reads its records accordingly.
     */
    public static boolean isPaid;

    /**
     * Whether the bank card's application had to be initialised before use (PbocCard.selectApp).
     */
    public static boolean isRefunded;

    /**
     * The card last tapped, kept so a follow-up step can talk to it again; null when lost.
     */
    public static IsoDep isoDepCard;
}
