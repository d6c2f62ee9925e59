/*
 * Contract for a view that shows a message, shows typed data, or clears itself.
 */
package app.dialog;

public interface DataView<T> {

    void showMessage(String msg);

    void showData(T data);

    void clear();
}
