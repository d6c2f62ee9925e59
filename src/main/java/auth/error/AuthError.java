package auth.error;

/**
 * The error a token request reports instead of a TokenResult (TokenCallback.onResult).
 */
public class AuthError {
}
