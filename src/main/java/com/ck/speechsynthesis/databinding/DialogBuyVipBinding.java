/*
 * Keeps public final references to a TextView, tvBuy, and an ImageView, ivClose, passed once by a
 * subclass of this abstract ViewDataBinding and never reassigned.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBuyVipBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvBuy;
  @NonNull
  public final ImageView ivClose;

  public DialogBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvBuy
      , ImageView ivClose
     ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuy = tvBuy;
    this.ivClose = ivClose;
  }
}
