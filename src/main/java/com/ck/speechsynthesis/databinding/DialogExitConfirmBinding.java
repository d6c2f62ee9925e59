/*
 * Keeps public final references to the TextViews tvConfirm and tvCancel, passed once by a subclass
 * of this abstract ViewDataBinding and never reassigned.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExitConfirmBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvCancel;

  public DialogExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvConfirm
      , TextView tvCancel
     ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }
}
