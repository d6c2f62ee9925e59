/*
 * Maps this app's layout resources to data binding classes through three tables that must stay in
 * step. layoutIdMap turns a layout resource id into a local index from 1 to 28. The switch in
 * getDataBinder turns that index into a binding constructor, after checking that the root view's
 * tag equals the expected string. layoutIdsByTag runs the other way, from tag string to resource
 * id, for getLayoutId. brIdNames names binding variable ids, and collectDependencies supplies two
 * further mappers.
 */
package com.ck.speechsynthesis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ck.speechsynthesis.databinding.ActivityAllDtypeBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityBuyVipactivityBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityDubbingDetailsBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityDubbingExampleBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityExitLoginBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityH5BindingImpl;
import com.ck.speechsynthesis.databinding.ActivityLauncherBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityMainBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityMobileLoginBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityServiceBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityUserProfileBindingImpl;
import com.ck.speechsynthesis.databinding.ActivityWxLoginBindingImpl;
import com.ck.speechsynthesis.databinding.DialogAudioSetBindingImpl;
import com.ck.speechsynthesis.databinding.DialogBuyVipBindingImpl;
import com.ck.speechsynthesis.databinding.DialogCancelAccountBindingImpl;
import com.ck.speechsynthesis.databinding.DialogCouponPurchaseBindingImpl;
import com.ck.speechsynthesis.databinding.DialogExitConfirmBindingImpl;
import com.ck.speechsynthesis.databinding.DialogExitTipBindingImpl;
import com.ck.speechsynthesis.databinding.DialogFuntionDisplayBindingImpl;
import com.ck.speechsynthesis.databinding.DialogLoadingBindingImpl;
import com.ck.speechsynthesis.databinding.DialogPrivacyPolicyBindingImpl;
import com.ck.speechsynthesis.databinding.DialogQuitBuyBindingImpl;
import com.ck.speechsynthesis.databinding.DialogUpdateMobileBindingImpl;
import com.ck.speechsynthesis.databinding.FragmentAllDTypeBindingImpl;
import com.ck.speechsynthesis.databinding.FragmentDubbingBindingImpl;
import com.ck.speechsynthesis.databinding.FragmentDubbingDetailsSTBindingImpl;
import com.ck.speechsynthesis.databinding.FragmentFileBindingImpl;
import com.ck.speechsynthesis.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table is static and filled in static initializers, so instances carry no state of
 * their own and any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the consecutive indices 1 to 28, each equal to a case
     * label in getDataBinder. A layout that has a case but no entry here makes getDataBinder
     * return null for it.
     */
    public static final SparseIntArray layoutIdMap;

    /**
     * A nested holder, so its table is built when BrIdLookup is first used rather than when
     * DataBinderMapperImpl loads.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames;

        static {
            // Capacity 1 matches the single entry: id 0 maps to "_all", and no other id has a
            // name.
            brIdNames = new SparseArray<>(1);
            brIdNames.put(0, "_all");
        }
    }

    /**
     * A lazily initialized holder like BrIdLookup; only getLayoutId reads its map.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            // 28 is the number of puts below, one for each layout in layoutIdMap.
            layoutIdsByTag = new HashMap<>(28);
            // Each key is "layout/", then the layout name, then "_0". These are the same strings
            // getDataBinder compares with the view tag, so a renamed layout must change in both
            // places.
            layoutIdsByTag.put("layout/activity_all_dtype_0", R.layout.activity_all_dtype);
            layoutIdsByTag.put("layout/activity_buy_vipactivity_0", R.layout.activity_buy_vipactivity);
            layoutIdsByTag.put("layout/activity_dubbing_details_0", R.layout.activity_dubbing_details);
            layoutIdsByTag.put("layout/activity_dubbing_example_0", R.layout.activity_dubbing_example);
            layoutIdsByTag.put("layout/activity_exit_login_0", R.layout.activity_exit_login);
            layoutIdsByTag.put("layout/activity_h5_0", R.layout.activity_h5);
            layoutIdsByTag.put("layout/activity_launcher_0", R.layout.activity_launcher);
            layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdsByTag.put("layout/activity_mobile_login_0", R.layout.activity_mobile_login);
            layoutIdsByTag.put("layout/activity_service_0", R.layout.activity_service);
            layoutIdsByTag.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
            layoutIdsByTag.put("layout/activity_wx_login_0", R.layout.activity_wx_login);
            layoutIdsByTag.put("layout/dialog_audio_set_0", R.layout.dialog_audio_set);
            layoutIdsByTag.put("layout/dialog_buy_vip_0", R.layout.dialog_buy_vip);
            layoutIdsByTag.put("layout/dialog_cancel_account_0", R.layout.dialog_cancel_account);
            layoutIdsByTag.put("layout/dialog_coupon_purchase_0", R.layout.dialog_coupon_purchase);
            layoutIdsByTag.put("layout/dialog_exit_confirm_0", R.layout.dialog_exit_confirm);
            layoutIdsByTag.put("layout/dialog_exit_tip_0", R.layout.dialog_exit_tip);
            layoutIdsByTag.put("layout/dialog_funtion_display_0", R.layout.dialog_funtion_display);
            layoutIdsByTag.put("layout/dialog_loading_0", R.layout.dialog_loading);
            layoutIdsByTag.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
            layoutIdsByTag.put("layout/dialog_quit_buy_0", R.layout.dialog_quit_buy);
            layoutIdsByTag.put("layout/dialog_update_mobile_0", R.layout.dialog_update_mobile);
            layoutIdsByTag.put("layout/fragment_all_d_type_0", R.layout.fragment_all_d_type);
            layoutIdsByTag.put("layout/fragment_dubbing_0", R.layout.fragment_dubbing);
            layoutIdsByTag.put("layout/fragment_dubbing_details_s_t_0", R.layout.fragment_dubbing_details_s_t);
            layoutIdsByTag.put("layout/fragment_file_0", R.layout.fragment_file);
            layoutIdsByTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
        }
    }

    static {
        // Runs when the outer class is initialized, before any getDataBinder call can read the
        // map.
        layoutIdMap = new SparseIntArray(28);
        // The value is a local index, not a resource id, and it follows listing order. For
        // example, activity_all_dtype maps to 1, and getDataBinder's case 1 builds
        // ActivityAllDtypeBindingImpl.
        layoutIdMap.put(R.layout.activity_all_dtype, 1);
        layoutIdMap.put(R.layout.activity_buy_vipactivity, 2);
        layoutIdMap.put(R.layout.activity_dubbing_details, 3);
        layoutIdMap.put(R.layout.activity_dubbing_example, 4);
        layoutIdMap.put(R.layout.activity_exit_login, 5);
        layoutIdMap.put(R.layout.activity_h5, 6);
        layoutIdMap.put(R.layout.activity_launcher, 7);
        layoutIdMap.put(R.layout.activity_main, 8);
        layoutIdMap.put(R.layout.activity_mobile_login, 9);
        layoutIdMap.put(R.layout.activity_service, 10);
        layoutIdMap.put(R.layout.activity_user_profile, 11);
        layoutIdMap.put(R.layout.activity_wx_login, 12);
        layoutIdMap.put(R.layout.dialog_audio_set, 13);
        layoutIdMap.put(R.layout.dialog_buy_vip, 14);
        layoutIdMap.put(R.layout.dialog_cancel_account, 15);
        layoutIdMap.put(R.layout.dialog_coupon_purchase, 16);
        layoutIdMap.put(R.layout.dialog_exit_confirm, 17);
        layoutIdMap.put(R.layout.dialog_exit_tip, 18);
        layoutIdMap.put(R.layout.dialog_funtion_display, 19);
        layoutIdMap.put(R.layout.dialog_loading, 20);
        layoutIdMap.put(R.layout.dialog_privacy_policy, 21);
        layoutIdMap.put(R.layout.dialog_quit_buy, 22);
        layoutIdMap.put(R.layout.dialog_update_mobile, 23);
        layoutIdMap.put(R.layout.fragment_all_d_type, 24);
        layoutIdMap.put(R.layout.fragment_dubbing, 25);
        layoutIdMap.put(R.layout.fragment_dubbing_details_s_t, 26);
        layoutIdMap.put(R.layout.fragment_file, 27);
        // fragment_mine takes the last index, 28. A layout added after it would take 29 and need a
        // matching case and a layoutIdsByTag entry.
        layoutIdMap.put(R.layout.fragment_mine, 28);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.chad.library.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdLookup.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. Because the indices start at 1, a 0 here
        // means the layout is not in this mapper, and the method goes straight to returning null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper knows. For those, an untagged view
            // throws a RuntimeException, whereas an unknown layout returns null without the tag
            // ever being checked.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares one exact tag string. Calling equals on a String literal is false
            // for a tag of any other type, so a non-String tag also throws. Trace:
            // R.layout.dialog_loading maps to 20, and in case 20 a tag of
            // "layout/dialog_loading_0" builds DialogLoadingBindingImpl, while
            // "layout/dialog_loading_1" throws.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_all_dtype_0".equals(tag)) {
                        return new ActivityAllDtypeBindingImpl(dataBindingComponent, view);
                    }
                    // The message concatenates the tag that was received, so the thrown text shows
                    // the actual value found on the view.
                    throw new IllegalArgumentException("The tag for activity_all_dtype is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_buy_vipactivity_0".equals(tag)) {
                        return new ActivityBuyVipactivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_buy_vipactivity is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_dubbing_details_0".equals(tag)) {
                        return new ActivityDubbingDetailsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dubbing_details is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_dubbing_example_0".equals(tag)) {
                        return new ActivityDubbingExampleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dubbing_example is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_exit_login_0".equals(tag)) {
                        return new ActivityExitLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exit_login is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_h5_0".equals(tag)) {
                        return new ActivityH5BindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_launcher_0".equals(tag)) {
                        return new ActivityLauncherBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_mobile_login_0".equals(tag)) {
                        return new ActivityMobileLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mobile_login is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_service_0".equals(tag)) {
                        return new ActivityServiceBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_user_profile_0".equals(tag)) {
                        return new ActivityUserProfileBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
                case 12:
                    if ("layout/activity_wx_login_0".equals(tag)) {
                        return new ActivityWxLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
                case 13:
                    if ("layout/dialog_audio_set_0".equals(tag)) {
                        return new DialogAudioSetBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_audio_set is invalid. Received: " + tag);
                case 14:
                    if ("layout/dialog_buy_vip_0".equals(tag)) {
                        return new DialogBuyVipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_buy_vip is invalid. Received: " + tag);
                case 15:
                    if ("layout/dialog_cancel_account_0".equals(tag)) {
                        return new DialogCancelAccountBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cancel_account is invalid. Received: " + tag);
                case 16:
                    if ("layout/dialog_coupon_purchase_0".equals(tag)) {
                        return new DialogCouponPurchaseBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_coupon_purchase is invalid. Received: " + tag);
                case 17:
                    if ("layout/dialog_exit_confirm_0".equals(tag)) {
                        return new DialogExitConfirmBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit_confirm is invalid. Received: " + tag);
                case 18:
                    if ("layout/dialog_exit_tip_0".equals(tag)) {
                        return new DialogExitTipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit_tip is invalid. Received: " + tag);
                case 19:
                    if ("layout/dialog_funtion_display_0".equals(tag)) {
                        return new DialogFuntionDisplayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_funtion_display is invalid. Received: " + tag);
                case 20:
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                case 21:
                    if ("layout/dialog_privacy_policy_0".equals(tag)) {
                        return new DialogPrivacyPolicyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
                case 22:
                    if ("layout/dialog_quit_buy_0".equals(tag)) {
                        return new DialogQuitBuyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_quit_buy is invalid. Received: " + tag);
                case 23:
                    if ("layout/dialog_update_mobile_0".equals(tag)) {
                        return new DialogUpdateMobileBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_mobile is invalid. Received: " + tag);
                case 24:
                    if ("layout/fragment_all_d_type_0".equals(tag)) {
                        return new FragmentAllDTypeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_d_type is invalid. Received: " + tag);
                case 25:
                    if ("layout/fragment_dubbing_0".equals(tag)) {
                        return new FragmentDubbingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dubbing is invalid. Received: " + tag);
                case 26:
                    if ("layout/fragment_dubbing_details_s_t_0".equals(tag)) {
                        return new FragmentDubbingDetailsSTBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dubbing_details_s_t is invalid. Received: " + tag);
                case 27:
                    if ("layout/fragment_file_0".equals(tag)) {
                        return new FragmentFileBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
                case 28:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                // Reached only if layoutIdMap holds an index that has no case here, which leads to
                // the null return below.
                default:
                    break;
            }
        }
        // Null for any layout id missing from layoutIdMap, including 0.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // The assignment inside the condition runs the map lookup only for a non-null tag; the
        // Integer found is unboxed on return.
        if (tag == null || (layoutId = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when every guard above fails: the array is non-empty, the layout is mapped,
        // and views[0] has no tag.
        throw new RuntimeException("view must have a tag");
    }
}
