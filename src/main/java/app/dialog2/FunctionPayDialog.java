/*
 * A centered purchase prompt. Back closes it, but a tap outside does not, so the user must choose
 * close or buy.
 */
package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogBuyVipBinding;
import com.ck.speechsynthesis.ui.activity.buyvip.BuyVIPActivity;

/**
 * Shown when the free uses are gone: buy opens the VIP screen, close only dismisses.
 */
public class FunctionPayDialog extends BindingDialogFragment<DialogBuyVipBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_vip;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBuy.setOnClickListener(v -> {
            // Opens the VIP screen from the hosting activity and then closes this dialog. Close
            // only dismisses and starts nothing.
            BuyVIPActivity.start(getActivity());
            dismiss();
        });
    }
}
