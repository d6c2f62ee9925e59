/*
 * Base binding for a layout with ten named views: an ImageView, a LinearLayout, three
 * RelativeLayouts and five TextViews, each passed in by a subclass constructor and stored in a
 * final field.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {

  @NonNull
  public final ImageView vipButton;
  @NonNull
  public final LinearLayout loginLayout;
  @NonNull
  public final RelativeLayout agreementLayout;
  @NonNull
  public final RelativeLayout privacyLayout;
  @NonNull
  public final RelativeLayout vipLayout;
  @NonNull
  public final TextView userIdText;
  @NonNull
  public final TextView userNameText;
  @NonNull
  public final TextView versionText;
  /**
   * serviceLayout and webPageLayout are held as TextView, not as a layout type.
   */
  @NonNull
  public final TextView serviceLayout;
  @NonNull
  public final TextView webPageLayout;

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView vipButton
      , LinearLayout loginLayout
      , RelativeLayout agreementLayout
      , RelativeLayout privacyLayout
      , RelativeLayout vipLayout
      , TextView userIdText
      , TextView userNameText
      , TextView versionText
      , TextView serviceLayout
      , TextView webPageLayout
     ) {
    // Parameter order must match the order in which a subclass passes the views; fields of the
    // same type, such as the five TextViews, would be swapped silently if it drifted.
    super(_bindingComponent, _root, _localFieldCount);
    this.vipButton = vipButton;
    this.loginLayout = loginLayout;
    this.agreementLayout = agreementLayout;
    this.privacyLayout = privacyLayout;
    this.vipLayout = vipLayout;
    this.userIdText = userIdText;
    this.userNameText = userNameText;
    this.versionText = versionText;
    this.serviceLayout = serviceLayout;
    this.webPageLayout = webPageLayout;
  }
}
