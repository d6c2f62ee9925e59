package app.dialog2;

/**
 * Two-button dialog callback: confirm and cancel.
 */
public interface DialogActionListener {
    void onPositive();

    void onNegative();
}
