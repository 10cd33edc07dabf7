/*
 * Stand-in for the mPaaS upgrade server (the release console of the mPaaS cloud, not the app's gateway), answered by
 * the gateway stand-in at the address of the app's setting mpaas_upgrade_url, see GatewayServer.
 */
package standin.gateway.handlers;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * The release of the app published on the upgrade console: none until {@link #publish}.
 * <ul>
 * <li>GET /mpaas/upgrade/check (productId, productVersion): the answer of the mPaaS upgrade check, the JSON of its
 * ClientUpgradeRes {resultStatus, upgradeVersion, guideMemo, downloadURL}: resultStatus 201 when no release is newer
 * than productVersion (versions compared number by number), 202 for a newer release, 203 for a newer forced one;
 * downloadURL is the release's package on this server.</li>
 * <li>GET /mpaas/upgrade/package (version): the package of the published release ({@link #releasePackage}); another
 * version gets errCode "404".</li>
 * </ul>
 */
public class UpgradeHandler implements GatewayHandler {

    private volatile String version;
    private volatile String guideMemo;
    private volatile boolean forced;

    /** Publishes a release: its version (e.g. "2.1.0"), its notes, and whether the update is forced. */
    public void publish(String version, String guideMemo, boolean forced) {
        this.guideMemo = guideMemo;
        this.forced = forced;
        this.version = version;
    }

    /** The package of the published release, or null: the stand-in's own bytes (not an installable archive). */
    public byte[] releasePackage() {
        String release = version;
        return release == null ? null : ("release " + release).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/mpaas/upgrade/check", request -> {
            String release = version;
            Map<String, Object> res = new LinkedHashMap<>();
            if (release == null || compare(release, request.param("productVersion", "0")) <= 0) {
                res.put("resultStatus", 201);
                return GatewayReply.json(res);
            }
            res.put("resultStatus", forced ? 203 : 202);
            res.put("upgradeVersion", release);
            res.put("guideMemo", guideMemo);
            res.put("downloadURL", "http://" + request.header("host") + "/mpaas/upgrade/package?version=" + release);
            return GatewayReply.json(res);
        });
        routes.on("/mpaas/upgrade/package", request -> {
            byte[] apk = releasePackage();
            if (apk == null || !version.equals(request.param("version"))) {
                return GatewayReply.fail("404", "no such release").status(404);
            }
            return GatewayReply.bytes(apk, "application/vnd.android.package-archive");
        });
    }

    /** Compares two versions such as "1.0" and "2.1.0" number by number (a missing or odd part counts as 0). */
    private static int compare(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(number(left, i), number(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
