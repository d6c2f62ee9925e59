/*
 * Keeps public final references to six views, two EditText inputs among them, passed once by a
 * subclass of this abstract ViewDataBinding and never reassigned.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMobileLoginBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAgreement;
  @NonNull
  public final TextView btnLogin;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final EditText etCode;
  @NonNull
  public final TextView tvWxLogin;
  @NonNull
  public final TextView tvGetCode;

  public ActivityMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivAgreement
      , TextView btnLogin
      , EditText etPhone
      , EditText etCode
      , TextView tvWxLogin
      , TextView tvGetCode
     ) {
    // etPhone and etCode share the EditText type, so passing them in swapped order still compiles
    // but puts each input in the other's field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAgreement = ivAgreement;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvWxLogin = tvWxLogin;
    this.tvGetCode = tvGetCode;
  }
}
