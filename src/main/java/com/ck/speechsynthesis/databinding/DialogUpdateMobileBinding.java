/*
 * Base binding for a dialog layout with a title, two EditTexts for code and mobile entry, submit
 * and cancel TextViews, and a hint TextView; the subclass supplies each view by id.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateMobileBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleTextView;
  @NonNull
  public final EditText codeEditText;
  @NonNull
  public final EditText mobileEditText;
  @NonNull
  public final TextView submitTextView;
  @NonNull
  public final TextView cancelTextView;
  @NonNull
  public final TextView hintTextView;

  public DialogUpdateMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleTextView
      , EditText codeEditText
      , EditText mobileEditText
      , TextView submitTextView
      , TextView cancelTextView
      , TextView hintTextView
     ) {
    // The six views arrive in the same order as bindings[1] to bindings[6] in the subclass, so
    // reordering the parameters here needs the same change there.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.codeEditText = codeEditText;
    this.mobileEditText = mobileEditText;
    this.submitTextView = submitTextView;
    this.cancelTextView = cancelTextView;
    this.hintTextView = hintTextView;
  }
}
