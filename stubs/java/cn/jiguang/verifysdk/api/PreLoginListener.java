// Stand-in for JVerification's PreLoginListener (see JVerificationInterface); 7000 = success.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
