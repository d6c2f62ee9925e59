package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogExitTipBinding;

/**
 * Tells a user who did not log in by phone that there is no phone to change; confirm closes it.
 */
public class ExitTipDialog extends BindingDialogFragment<DialogExitTipBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_tip;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }
}
