package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogLoadingBinding;

/**
 * Blocks the screen while a request runs; only the caller's dismiss() closes it.
 */
public class LoadingDialog extends BindingDialogFragment<DialogLoadingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(false);
        setCanceledOnTouchOutside(false);
        setDimBackground(false);
        setGravity(Gravity.CENTER);
    }
}
