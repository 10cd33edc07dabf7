/*
 * Stand-in for the mPaaS push SDK (not served): the phone-vendor push channels, each with its name and the number
 * it is reported under.
 */
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI("huawei", 1),
    XIAOMI("xiaomi", 2),
    OPPO("oppo", 3),
    VIVO("vivo", 4),
    HONOR("honor", 5),
    FCM("fcm", 6);

    private final String name;
    private final int value;

    PushOsType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int value() {
        return value;
    }

    /** The channel with this name (any case), or null. */
    public static PushOsType fromName(String name) {
        for (PushOsType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
