/*
 * Centered confirm dialog for quitting a purchase: the primary button forwards to a
 * DialogActionListener, the secondary one just closes, and payment events from PayHelper can close
 * it or change its message.
 */
package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import app.pay.PayHelper;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogQuitBuyBinding;

public class QuitBuyDialog extends BindingDialogFragment<DialogQuitBuyBinding> implements PayHelper.PayCallback {

    public DialogActionListener callback;

    /**
     * Payment-cancel event from PayHelper; it closes this dialog.
     */
    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quit_buy;
    }

    @Override
    public void setupViews() {
        // Registers with PayHelper on every view setup, so payment events reach onCancel and
        // setMessage.
        PayHelper.addCallback(this);
        setDialogCancelable(true);
        setCanceledOnTouchOutside(false);
        setFullWidth(false);
        setGravity(Gravity.CENTER);

        binding.secondaryTextView.setOnClickListener(v -> dismiss());
        // With no callback set, the primary button does nothing, not even dismiss.
        binding.primaryTextView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPositive();
                dismiss();
            }
        });
    }

    public void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void setMessage(String message) {
        if (binding.tertiaryTextView != null) {
            binding.tertiaryTextView.setText(message);
        }
    }
}
