/*
 * Stand-in for the iFlytek xRTC SDK (not served): CPU usage in percent since the previous call, from /proc/stat (whole
 * device) and /proc/self/stat (this process). Where /proc cannot be read the usage is 0.
 */
package com.iflytek.xrtcsdk.basic.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class IXCPUUtil {

    private static long lastTotal;
    private static long lastIdle;
    private static long lastProcTotal;
    private static long lastProcess;

    private IXCPUUtil() {
    }

    /** This process's share of all CPU time since the previous call, in percent. */
    public static synchronized float getCurCpuUsage() {
        long[] cpu = readCpu();
        long process = readProcess();
        if (cpu == null || process < 0) {
            return 0f;
        }
        long totalDelta = cpu[0] - lastProcTotal;
        long processDelta = process - lastProcess;
        lastProcTotal = cpu[0];
        lastProcess = process;
        return totalDelta > 0 ? 100f * processDelta / totalDelta : 0f;
    }

    /** The busy share of all CPU time since the previous call, in percent. */
    public static synchronized float getTotalCpuUsage() {
        long[] cpu = readCpu();
        if (cpu == null) {
            return 0f;
        }
        long totalDelta = cpu[0] - lastTotal;
        long idleDelta = cpu[1] - lastIdle;
        lastTotal = cpu[0];
        lastIdle = cpu[1];
        return totalDelta > 0 ? 100f * (totalDelta - idleDelta) / totalDelta : 0f;
    }

    /** {total jiffies, idle jiffies} of the "cpu" line, or null. */
    private static long[] readCpu() {
        String line = firstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return null;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        try {
            for (int i = 1; i < parts.length; i++) {
                long v = Long.parseLong(parts[i]);
                total += v;
                if (i == 4 || i == 5) {
                    idle += v;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new long[]{total, idle};
    }

    /** utime + stime of this process in jiffies, or -1. */
    private static long readProcess() {
        String line = firstLine("/proc/self/stat");
        if (line == null) {
            return -1;
        }
        int end = line.lastIndexOf(')');
        String[] parts = line.substring(end + 2).split("\\s+");
        try {
            // fields after the name start at state (3rd field); utime and stime are the 14th and 15th
            return Long.parseLong(parts[11]) + Long.parseLong(parts[12]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
