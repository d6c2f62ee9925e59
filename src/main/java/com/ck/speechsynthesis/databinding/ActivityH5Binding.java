/*
 * Exposes a frame container and a text view of this screen as non-null public fields, set once in
 * the constructor from views a subclass has located.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityH5Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final TextView textView;

    /**
     * Expects the frame, the toolbar and the text view in this order.
     */
    public ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout frameContainer
      , Toolbar toolBar
      , TextView textView
     ) {
      super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.textView = textView;
  }
}
