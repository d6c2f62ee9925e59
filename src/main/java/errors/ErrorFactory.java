package errors;

/**
 * Error codes that app.log.Logger reports.
 */
public enum ErrorFactory {
    COMMON_ERROR(-1);

    private final int code;

    ErrorFactory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
