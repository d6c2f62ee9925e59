// Stand-in for JVerification's AuthPageEventListener (see JVerificationInterface).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
