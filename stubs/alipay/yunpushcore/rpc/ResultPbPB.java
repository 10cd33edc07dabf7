/*
 * Stand-in for the mPaaS push SDK (not served): the reply of a bind / unbind call to the push service
 * (success flag, result code and message).
 */
package alipay.yunpushcore.rpc;

public class ResultPbPB {

    public boolean success;
    public String code;
    public String message;

    public ResultPbPB(boolean success, String code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResultPbPB{success=" + success + ", code=" + code + ", message=" + message + "}";
    }
}
