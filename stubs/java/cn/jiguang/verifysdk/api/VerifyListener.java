// Stand-in for JVerification's VerifyListener (see JVerificationInterface); 6000 = success, content = token.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
