/*
 * Keeps public final references to an ImageView, a LinearLayout and a RelativeLayout, passed once
 * by a subclass of this abstract ViewDataBinding and never reassigned.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWxLoginBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final RelativeLayout relativeLayout;

  public ActivityWxLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imageView
      , LinearLayout linearLayout
      , RelativeLayout relativeLayout
     ) {
    // The fields are assigned after super returns, since Java requires the base constructor to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
  }
}
