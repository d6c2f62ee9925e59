package base;

import android.app.DialogFragment;

/**
 * Base of the app's dialogs (android.app, shown with an Activity's getFragmentManager()).
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Whether Back may close the dialog.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
