/*
 * Exposes two CustomTextView rows, a container RelativeLayout and a message TextView of this
 * screen as non-null public fields, assigned once from views a subclass has already found.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ck.speechsynthesis.weight.CustomTextView;

public abstract class ActivityExitLoginBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView firstTextView;
  @NonNull
  public final CustomTextView secondTextView;
  @NonNull
  public final RelativeLayout containerLayout;
  @NonNull
  public final TextView messageText;

    /**
     * Argument order is fixed: the subclass passes slots 5, 6, 3, 1, 4 and 2 in that sequence, so
     * firstTextView is the view in slot 5.
     */
    public ActivityExitLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CustomTextView firstTextView
      , CustomTextView secondTextView
      , RelativeLayout containerLayout
      , Toolbar toolBar
      , TextView messageText
      , TextView textView
     ) {
      super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.containerLayout = containerLayout;
        this.messageText = messageText;
  }
}
