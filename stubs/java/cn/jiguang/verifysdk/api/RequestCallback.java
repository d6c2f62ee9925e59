// Stand-in for JVerification's RequestCallback (see JVerificationInterface).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
