/*
 * Base for data-binding dialogs. onCreate sets a frameless DialogTheme style, onCreateView
 * inflates the subclass layout from getLayoutId() into binding, and onViewCreated then calls
 * setupViews so subclasses can use binding. The public flags for dimming, outside-touch
 * cancelling, gravity and full width are read in onStart, so they must be set before the dialog
 * starts to take effect. onDismiss passes the event to an optional dismiss listener after the
 * superclass handles it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseDialogFragment;

import com.ck.speechsynthesis.R;

@SuppressLint("ValidFragment")
public abstract class BindingDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment {

    public boolean dimBackground = true;
    public boolean canceledOnTouchOutside = false;
    public int gravity = Gravity.CENTER;

    public B binding;

    public DialogInterface.OnDismissListener dismissListener;

    public boolean fullWidth = false;

    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.canceledOnTouchOutside = cancelable;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * Stores the gravity for onStart and picks a window animation right away: TOP, BOTTOM, START
     * and END each get their own, and any other value gets the center one. It calls
     * getDialog().getWindow() at once, so the dialog must already exist when this is called.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (gravity == Gravity.TOP) {
            getDialog().getWindow().setWindowAnimations(R.style.anim_dialog_top);
        } else if (gravity == Gravity.BOTTOM) {
            getDialog().getWindow().setWindowAnimations(R.style.anim_dialog_bottom);
        } else if (gravity == Gravity.START) {
            getDialog().getWindow().setWindowAnimations(R.style.anim_dialog_left);
        } else if (gravity == Gravity.END) {
            getDialog().getWindow().setWindowAnimations(R.style.anim_dialog_right);
        } else {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_anim_center);
        }
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with DialogTheme as the dialog's theme.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself; the binding is kept
        // for setupViews and subclasses.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is optional; with none set, dismissal only runs the superclass behaviour.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        // Width matches the parent only when requested; otherwise the window layout is left as it
        // is.
        if (fullWidth) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度铺满父容器
        }

        if (!dimBackground) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // A dim amount of zero leaves the content behind the dialog undimmed.
            windowParams.dimAmount = 0.0F;
            window.setAttributes(windowParams);
        }
        // Back-press cancelling follows setCancelable, outside-touch cancelling its own flag.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Applies the stored gravity on each start, which defaults to Gravity.CENTER.
        window.setGravity(gravity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so binding is already set when subclasses set up their views.
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

}
