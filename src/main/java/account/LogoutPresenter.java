/*
 * Drives the account screen's sign-out, account-deletion and change-mobile dialogs. Each action
 * reads the current login from the UserSession singleton and shows a dialog on the activity's
 * fragment manager. On confirmation it calls AuthService with the stored token. A response with
 * code 200 clears the session and finishes the activity; any other response shows a failure toast.
 * Login data reaches the LogoutView through onUserLoaded on the view field inherited from
 * WeakViewHolder.
 */
package account;

import android.app.Activity;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;

import app.dialog2.CancelAccountDialog;
import app.dialog2.DialogActionListener;
import app.dialog2.ExitConfirmDialog;
import app.dialog2.ExitTipDialog;
import app.dialog2.UpdateMobileDialog;

import session.UserSession;

import com.blankj.utilcode.util.LogUtils;
import com.ck.speechsynthesis.bean.DefaultResponseBean;
import com.ck.speechsynthesis.bean.LoginBean;

import util.ToastUtils;

public class LogoutPresenter extends WeakViewHolder<LogoutView> {
    /**
     * Fixed to AuthServiceImpl, so every request made here goes through RetrofitClient.
     */
    public final AuthService service = new AuthServiceImpl();

    /**
     * Login type 1 opens the mobile update dialog; any other type only shows the exit tip dialog.
     * Precondition: a login must be stored, since the data and getData() are used without null
     * checks.
     */
    public void showChangeMobile(Activity activity) {
        LoginBean data = UserSession.getInstance().getLoginData();
        if(data.getData().getLogin_type() == 1){
            UpdateMobileDialog dialog = new UpdateMobileDialog();
            dialog.show(activity.getFragmentManager(),"");
            // The listener is set after show. On update the session is read again, so the view
            // receives the refreshed login, and again only when it is still type 1.
            dialog.setCallback(new UpdateMobileDialog.OnUpdateListener() {
                @Override
                public void onUpdated() {
                    final LoginBean loadData = UserSession.getInstance().getLoginData();
                    if(loadData.getData().getLogin_type() == 1){
                        view.onUserLoaded(loadData);
                    }
                }
            });
        }else {
            ExitTipDialog dialog = new ExitTipDialog();
            dialog.show(activity.getFragmentManager(),"");
        }
    }

    /**
     * Shows the deletion confirmation; the request is sent only from the positive button, using
     * the token stored at that moment.
     */
    public void showCancelAccountDialog(Activity activity) {
        CancelAccountDialog dialog = new CancelAccountDialog();
        dialog.show(activity.getFragmentManager(),"");
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPositive() {
                LoginBean data = UserSession.getInstance().getLoginData();
                // Without stored login data no request is sent and the failure toast appears at
                // once.
                if (data != null && data.getData() != null) {
                    service.deleteAccount(data.getData().getToken(), new DataView<DefaultResponseBean>() {
                        @Override
                        public void showData(DefaultResponseBean data) {
                            // Only code 200 counts as success; on any other code or a null body
                            // the dialog stays open and only a toast is shown.
                            if (data != null && data.getCode() == 200) {
                                dialog.dismiss();
                                // The session is cleared with the same activity the dialog was
                                // shown from, and that activity is then finished.
                                UserSession.getInstance().clearLogin(activity);
                                activity.finish();
                                ToastUtils.show("注销成功");
                            } else {
                                ToastUtils.show("注销失败");
                            }
                        }

                        @Override
                        public void showMessage(String message) {
                            // Messages passed through the callback are toasted unchanged, and the
                            // dialog is left open.
                            ToastUtils.show(message);
                        }

                        @Override
                        public void clear() {

                        }
                    });
                } else {
                    ToastUtils.show("注销失败");
                }
            }

            @Override
            public void onNegative() {
                // Declining only closes the dialog; no request is made.
                dialog.dismiss();
            }
        });
    }


    /**
     * Same flow as account deletion but with the logout request; here the success toast is shown
     * before the activity finishes.
     */
    public void showExitDialog(Activity activity) {
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.show(activity.getFragmentManager(),"");

        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPositive() {
                LoginBean data = UserSession.getInstance().getLoginData();
                if (data != null && data.getData() != null) {
                    // Logs the stored login payload at debug level before the request goes out.
                    LogUtils.d(data.getData());
                    service.logout(data.getData().getToken(), new DataView<DefaultResponseBean>() {
                        @Override
                        public void showData(DefaultResponseBean data) {
                            if (data != null && data.getCode() == 200) {
                                dialog.dismiss();
                                UserSession.getInstance().clearLogin(activity);
                                ToastUtils.show("退出成功");
                                activity.finish();
                            } else {
                                ToastUtils.show("退出失败");
                            }
                        }

                        @Override
                        public void showMessage(String message) {
                            ToastUtils.show(message);
                        }

                        @Override
                        public void clear() {

                        }
                    });
                } else {
                    ToastUtils.show("退出失败");
                }
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Pushes whatever login the session currently holds to the view, without a null check.
     */
    public void refreshView() {
        view.onUserLoaded(UserSession.getInstance().getLoginData());
    }
}
