/*
 * Keeps public final references to the views of one screen, set once by the constructor and never
 * reassigned. The class is abstract and extends the androidx ViewDataBinding base, so a concrete
 * subclass finds the views and passes them in. Of the 28 view arguments, 25 become fields, grouped
 * by type as plan layouts with check images, price and status texts, payment layouts, a banner
 * pager and a scrolling list.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ck.speechsynthesis.weight.CoverFlowViewPager;
import com.ck.speechsynthesis.weight.SmoothScrollLayout;
import com.lihang.ShadowLayout;

public abstract class ActivityBuyVipactivityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView alipayCheck;
  @NonNull
  public final ImageView discountPlanCheck;
  @NonNull
  public final ImageView monthPlanCheck;
  @NonNull
  public final ImageView vipIcon;
  @NonNull
  public final ImageView wechatCheck;
  @NonNull
  public final ImageView yearPlanCheck;
  @NonNull
  public final RelativeLayout alipayLayout;
  @NonNull
  public final RelativeLayout wechatLayout;
  /**
   * ShadowLayout comes from the com.lihang library; this class only holds the reference.
   */
  @NonNull
  public final ShadowLayout discountPlanLayout;
  @NonNull
  public final ShadowLayout monthPlanLayout;
  @NonNull
  public final ShadowLayout payButton;
  @NonNull
  public final ShadowLayout yearPlanLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final TextView discountPlanTitle;
  @NonNull
  public final TextView discountPriceText;
  @NonNull
  public final TextView originalPriceText;
  @NonNull
  public final TextView monthPriceText;
  @NonNull
  public final TextView monthDailyPriceText;
  @NonNull
  public final TextView userNameText;
  @NonNull
  public final TextView vipStatusText;
  @NonNull
  public final TextView yearPriceText;
  @NonNull
  public final TextView yearDailyPriceText;
  /**
   * CoverFlowViewPager and SmoothScrollLayout are the app's own classes from its weight package.
   */
  @NonNull
  public final CoverFlowViewPager sampleBanner;
  @NonNull
  public final SmoothScrollLayout phoneListView;

  /**
   * Arguments come grouped by view class; extra, payBar and title are not stored.
   */
  public ActivityBuyVipactivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView alipayCheck
      , ImageView discountPlanCheck
      , ImageView monthPlanCheck
      , ImageView vipIcon
      , ImageView wechatCheck
      , ImageView yearPlanCheck
      , LinearLayout extra
      , RelativeLayout alipayLayout
      , RelativeLayout payBar
      , RelativeLayout wechatLayout
      , ShadowLayout discountPlanLayout
      , ShadowLayout monthPlanLayout
      , ShadowLayout payButton
      , ShadowLayout yearPlanLayout
      , Toolbar toolbar
      , TextView countdownText
      , TextView discountPlanTitle
      , TextView discountPriceText
      , TextView originalPriceText
      , TextView monthPriceText
      , TextView monthDailyPriceText
      , TextView title
      , TextView userNameText
      , TextView vipStatusText
      , TextView yearPriceText
      , TextView yearDailyPriceText
      , CoverFlowViewPager sampleBanner
      , SmoothScrollLayout phoneListView
     ) {
    // Java requires the base constructor first, so ViewDataBinding receives the component, root
    // and field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter order is fixed: six ImageView, three RelativeLayout, four ShadowLayout and
    // eleven TextView arguments sit side by side, so swapping two of one type still compiles but
    // wires the wrong view, and the three unstored views still hold their places in the list.
    this.alipayCheck = alipayCheck;
    this.discountPlanCheck = discountPlanCheck;
    this.monthPlanCheck = monthPlanCheck;
    this.vipIcon = vipIcon;
    this.wechatCheck = wechatCheck;
    this.yearPlanCheck = yearPlanCheck;
    this.alipayLayout = alipayLayout;
    this.wechatLayout = wechatLayout;
    this.discountPlanLayout = discountPlanLayout;
    this.monthPlanLayout = monthPlanLayout;
    this.payButton = payButton;
    this.yearPlanLayout = yearPlanLayout;
    this.toolbar = toolbar;
    this.countdownText = countdownText;
    this.discountPlanTitle = discountPlanTitle;
    this.discountPriceText = discountPriceText;
    this.originalPriceText = originalPriceText;
    this.monthPriceText = monthPriceText;
    this.monthDailyPriceText = monthDailyPriceText;
    this.userNameText = userNameText;
    this.vipStatusText = vipStatusText;
    this.yearPriceText = yearPriceText;
    this.yearDailyPriceText = yearDailyPriceText;
    this.sampleBanner = sampleBanner;
    this.phoneListView = phoneListView;
  }
}
