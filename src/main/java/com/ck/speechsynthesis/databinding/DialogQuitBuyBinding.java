/*
 * Base binding for a layout with three TextViews kept as primary, secondary and tertiary fields,
 * set once by the subclass constructor.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogQuitBuyBinding extends ViewDataBinding {

  @NonNull
  public final TextView primaryTextView;
  @NonNull
  public final TextView secondaryTextView;
  @NonNull
  public final TextView tertiaryTextView;

  public DialogQuitBuyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView primaryTextView
      , TextView secondaryTextView
      , TextView tertiaryTextView
     ) {
    // The super call must come first; the three final fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
  }
}
