package com.iflytek.oshall.ahzwfw.ui.activity.nfc;

/**
 * NFC 公共页面：H5 页面 NFCPlugin.startNFC 以 "url" 打开。
 * <p>
 * It is the NFC web page of CommonNfcActivity: the page loads in the Hydra web view, the screen
 * takes the NFC tags in the foreground and exchanges the APDU commands the page sends through
 * NFCPlugin.nfcTransceive with the card, returning the answers to the page.
 */
public class NFCPubActivity extends CommonNfcActivity {
}
