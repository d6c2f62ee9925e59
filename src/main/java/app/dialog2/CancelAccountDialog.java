/*
 * A centered dialog that confirms account deletion and passes both buttons to a
 * DialogActionListener. Back closes it, but a tap outside does not.
 */
package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogCancelAccountBinding;

/**
 * Asks before deleting the account. Both buttons go to the listener, which decides when the dialog
 * closes.
 */
public class CancelAccountDialog extends BindingDialogFragment<DialogCancelAccountBinding> {

    public DialogActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_account;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        // When no listener is set, confirm does nothing and the dialog stays open.
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive();
            }
        });
        // Cancel falls back to dismiss() when there is no listener, so the user can still close
        // the dialog.
        binding.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegative();
            } else {
                dismiss();
            }
        });
    }

    /**
     * The listener can be set at any time before a tap, because each button reads the field when
     * it is clicked.
     */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
