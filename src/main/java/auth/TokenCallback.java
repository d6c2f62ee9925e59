/*
 * Callback with separate entry points for a token result and for an AuthError.
 */
package auth;

import auth.error.AuthError;

public interface TokenCallback {

    void onTokenResult(TokenResult tokenResult);

    void onResult(AuthError error);
}
