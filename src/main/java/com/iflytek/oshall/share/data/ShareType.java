/*
 * Share targets, each mapped by ShareHandler to one ShareSDK platform.
 */
package com.iflytek.oshall.share.data;

public enum ShareType {
    CHAT_FRIEND, CHAT_CIRCLE, QQ_FRIEND, QQ_ZONE, SINA_WEINBO, SHORT_MESSAGE
}
