/*
 * A centered dialog with no state. Confirm, Back or a tap outside closes it.
 */
package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogFuntionDisplayBinding;

/**
 * Feature overview shown on the dubbing screen; confirm closes it.
 */
public class FunctionDisplayDialog extends BindingDialogFragment<DialogFuntionDisplayBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_funtion_display;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        // Confirm only dismisses. Nothing is stored or reported to the caller.
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }
}
