/*
 * Base binding for a layout that exposes no child views; only the root and the binding component
 * reach the parent constructor.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingBinding extends ViewDataBinding {

  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
