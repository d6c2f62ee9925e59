/*
 * Keeps public final references to a ShadowLayout from the com.lihang library and an ImageView,
 * both passed once through the constructor of this abstract ViewDataBinding subclass.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ActivityServiceBinding extends ViewDataBinding {

  @NonNull
  public final ShadowLayout shadowLayout;
  @NonNull
  public final ImageView imageView;

  public ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ShadowLayout shadowLayout
      , ImageView imageView
     ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.imageView = imageView;
  }
}
