/*
 * Single-method contract for a view that can show an error message.
 */
package app.dialog;

public interface MessageView {
    void showError(String message);
}
