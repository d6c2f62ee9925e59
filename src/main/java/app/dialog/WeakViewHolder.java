/*
 * Holds an attached view both in a weak reference and in a direct field. attach ignores null.
 * detach clears both, and requireView throws IllegalStateException when no view is held.
 */
package app.dialog;

import java.lang.ref.WeakReference;

public class WeakViewHolder<V extends MessageView> {

    public WeakReference<V> weakView;
    public V view;

    public void attach(V view) {
        if (view != null) {
            this.weakView = new WeakReference<>(view);
            this.view = weakView.get();
        }
    }

    public void detach() {
        this.weakView.clear();
        this.weakView = null;
        this.view = null;
    }

    public V requireView() {
        if (view == null)
            throw new IllegalStateException("view not attached");
        return view;
    }

}
