package com.iflytek.oshall.ahzwfw.utils;

import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 获取本机IP，供人脸核验等请求上报（BaseSaveInstance.getAddressIp）
 */
public class IpAddressUtil {

    /**
     * Looks up the address on a worker thread and stores it in BaseSaveInstance, where the
     * verification requests read it. The device cannot see the address the server will see, so
     * the address of the active network interface is what is reported: the first IPv4 address
     * that is not a loopback one. Nothing is stored when there is none.
     */
    public static void getPublicIP() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = findInterfaceAddress();
                if (ip != null) {
                    BaseSaveInstance.getInstance().setAddressIp(ip);
                }
            }
        }, "ip-address").start();
    }

    private static String findInterfaceAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No interface list: nothing to report.
        }
        return null;
    }
}
