/*
 * Binds the VIP purchase screen. One pass of mapBindings over the inflated tree fills a 29-slot
 * array: slot 0 is the root layout and slots 1 to 28 come from viewIndexMap. The array constructor
 * casts each slot to its widget type and hands the views to the parent in the parent's parameter
 * order, which differs from slot order. A dirty flag guarded by this object's lock tracks pending
 * rebinding. setVariable accepts every id without storing it and executeBindings only clears the
 * flag, so the binding exposes views but sets no values itself.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.weight.CoverFlowViewPager;
import com.ck.speechsynthesis.weight.SmoothScrollLayout;
import com.lihang.ShadowLayout;

public class ActivityBuyVipactivityBindingImpl extends ActivityBuyVipactivityBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      // Indices must be unique and below the 29 passed to mapBindings; adding a new id at index 29
      // would require raising that size to 30.
      viewIndexMap.put(R.id.toolbar, 1);
      viewIndexMap.put(R.id.tv_title, 2);
      viewIndexMap.put(R.id.tv_vip_status, 3);
      viewIndexMap.put(R.id.iv_vip_icon, 4);
      viewIndexMap.put(R.id.tv_user_name, 5);
      viewIndexMap.put(R.id.sl_discount_plan, 6);
      viewIndexMap.put(R.id.tv_discount_title, 7);
      viewIndexMap.put(R.id.tv_discount_price, 8);
      viewIndexMap.put(R.id.tv_original_price, 9);
      viewIndexMap.put(R.id.iv_discount_check, 10);
      viewIndexMap.put(R.id.sl_year_plan, 11);
      viewIndexMap.put(R.id.tv_year_price, 12);
      viewIndexMap.put(R.id.tv_year_daily_price, 13);
      viewIndexMap.put(R.id.iv_year_check, 14);
      viewIndexMap.put(R.id.sl_month_plan, 15);
      viewIndexMap.put(R.id.tv_month_price, 16);
      viewIndexMap.put(R.id.tv_month_daily_price, 17);
      viewIndexMap.put(R.id.iv_month_check, 18);
      viewIndexMap.put(R.id.rl_alipay, 19);
      viewIndexMap.put(R.id.iv_alipay_check, 20);
      viewIndexMap.put(R.id.rl_wechat, 21);
      viewIndexMap.put(R.id.iv_wechat_check, 22);
      viewIndexMap.put(R.id.ll_vip_extra, 23);
      viewIndexMap.put(R.id.cover_flow_banner, 24);
      viewIndexMap.put(R.id.smooth_scroll_layout, 25);
      viewIndexMap.put(R.id.rl_pay_bar, 26);
      viewIndexMap.put(R.id.sl_pay, 27);
      viewIndexMap.put(R.id.tv_countdown, 28);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * -1 marks every bit dirty before the constructor runs; invalidateAll then sets it to 1.
   */
  public long dirtyFlags = -1L;
    public ActivityBuyVipactivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIndexMap));
  }
  public ActivityBuyVipactivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the parent constructor, not slot numbers: the first argument is
      // slot 20 and the toolbar is slot 1. A cast that does not match the inflated widget throws
      // ClassCastException during construction.
      super(bindingComponent, root, 0
            , (ImageView) bindings[20]
            , (ImageView) bindings[10]
            , (ImageView) bindings[18]
            , (ImageView) bindings[4]
            , (ImageView) bindings[22]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[21]
            , (ShadowLayout) bindings[6]
            , (ShadowLayout) bindings[15]
            , (ShadowLayout) bindings[27]
            , (ShadowLayout) bindings[11]
            , (Toolbar) bindings[1]
            , (TextView) bindings[28]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (CoverFlowViewPager) bindings[24]
            , (SmoothScrollLayout) bindings[25]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from the view; invalidateAll
        // then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for every variable id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
