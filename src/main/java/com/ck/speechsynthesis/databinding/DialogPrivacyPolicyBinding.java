/*
 * Base binding exposing three TextViews, first, second and third, which the subclass finds by id
 * and passes in that order.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstTextView;
  @NonNull
  public final TextView secondTextView;
  @NonNull
  public final TextView thirdTextView;

  public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstTextView
      , TextView secondTextView
      , TextView thirdTextView
     ) {
    // Parameter order here must match the order of the casts in the subclass constructor, or the
    // fields receive the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
}
