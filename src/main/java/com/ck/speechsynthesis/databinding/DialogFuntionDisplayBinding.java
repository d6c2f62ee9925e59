/*
 * Base binding holding a single TextView, tvConfirm, which the subclass looks up by id and passes
 * to this constructor for direct field access.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFuntionDisplayBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvConfirm;

  public DialogFuntionDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvConfirm
     ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
  }
}
