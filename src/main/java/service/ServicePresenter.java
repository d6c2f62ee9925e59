package service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.dialog.WeakViewHolder;

import com.tencent.mmkv.MMKV;

/**
 * Customer service screen. The QR image and phone come from the app info the launcher stored
 * under "kefu_ercode" and "kefu_phone".
 */
public class ServicePresenter extends WeakViewHolder<ServiceView> {

    public void loadData() {
        view.showQrCode(MMKV.defaultMMKV().decodeString("kefu_ercode"));
    }

    /**
     * Opens the dialer with the service phone filled in; without a stored phone it only says so.
     */
    public void onServiceClick(Activity activity) {
        String phone = MMKV.defaultMMKV().decodeString("kefu_phone");
        if (TextUtils.isEmpty(phone)) {
            view.showError("暂无客服电话");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
