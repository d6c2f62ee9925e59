/*
 * Base binding for a one-image screen that forwards the binding component, root view and
 * observable field count to ViewDataBinding.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLauncherBinding extends ViewDataBinding {

    public ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView image
     ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
