/*
 * Stand-in for the electronic social security card SDK (not served): the addresses of the SDK's pages, each under
 * the service address given to EsscSDK.init. The stand-in knows no page paths of the real service; each page is the
 * service address followed by a path of its own name.
 */
package essclib.pingan.ai.request.biap;

public final class Biap {

    private static final Biap INSTANCE = new Biap();

    private volatile String baseUrl = "";

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl.replaceAll("/+$", "");
    }

    public String getMainUrl() {
        return baseUrl + "/main";
    }

    public String getQrCode() {
        return baseUrl + "/qrCode";
    }

    public String getSmsValidate() {
        return baseUrl + "/smsValidate";
    }

    public String getScanCodeLogin() {
        return baseUrl + "/scanCodeLogin";
    }

    public String getPwdValidate() {
        return baseUrl + "/pwdValidate";
    }
}
