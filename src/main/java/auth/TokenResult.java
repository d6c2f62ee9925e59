/*
 * Mutable data holder for the outcome of a token request. It carries a status code and message,
 * the token itself, and operator, mobile, expiry, trace and timing details. All fields are public,
 * so callers can use them directly or through the accessors. auth, platform and abilityType have
 * no getter, and auth and abilityType have no setter either. toString prints every field.
 */
package auth;

public class TokenResult {

    public int code;
    public String msg;
    public String token;
    public int operatorType;
    public String auth;
    public int platform;
    /**
     * Starts empty rather than null, unlike the other String fields, so getMobile returns a
     * non-null value until setMobile(null) is called.
     */
    public String mobile = "";
    /**
     * Stored exactly as given to setExpiredTime; no unit conversion or check happens here.
     */
    public int expiredTime;
    public String traceId;
    public int abilityType;
    public String authCode;
    public String operatorAppId;
    /**
     * The only long field; it is set through setTimestamp or by direct assignment.
     */
    public long timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setOperatorAppId(String operatorAppId) {
        this.operatorAppId = operatorAppId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getOperatorAppId() {
        return operatorAppId;
    }

    /**
     * Fields are printed in declaration order except expiredTime, which appears after authCode
     * instead of after mobile.
     */
    @Override
    public String toString() {
        return "TokenResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", operatorType=" + operatorType +
                ", auth='" + auth + '\'' +
                ", platform=" + platform +
                ", mobile='" + mobile + '\'' +
                ", traceId='" + traceId + '\'' +
                ", abilityType=" + abilityType +
                ", authCode='" + authCode + '\'' +
                ", expiredTime=" + expiredTime +
                ", operatorAppId='" + operatorAppId + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    public long getTimestamp() {
        return timestamp;
    }
}
