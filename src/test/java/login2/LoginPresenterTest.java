/*
 * Robolectric tests for the login row on the third tab, run against the stubbed carrier-login SDK
 * and the stub servers. The first test turns the feature flag on, gives the stub a carrier token,
 * clicks once and waits for the session. It then checks the privacy clauses in both auth-page
 * configs, the single /api/v1/login request and the masked header. The second test walks the
 * routing cases: with the flag on and no token nothing happens, with the flag off the row opens
 * WxLoginActivity, and once logged in it opens ExitLoginActivity.
 */
package login2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ck.speechsynthesis.Screen;

import java.util.List;
import com.ck.speechsynthesis.ui.activity.exitlogin.ExitLoginActivity;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;
import com.ck.speechsynthesis.ui.fragment.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.speech.net.ApiConfig;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import session.UserSession;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    static MineFragment openMineTab() {
        StubServers.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getTabAt(2).select();
        Screen.waitFor(() -> true, 0);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    /**
     * Clicks the row and returns the class name of the activity it started, or null when nothing
     * was started.
     */
    static String next(MineFragment mine) {
        mine.mBinding.loginLayout.performClick();
        android.content.Intent next = shadowOf(mine.requireActivity()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void oneClickLoginSavesTheSessionAndUpdatesTheHeader() {
        ApiConfig.featureEnabled = true;
        JVerificationInterface.loginToken = "carrier-token-1";
        MineFragment mine = openMineTab();
        // Counted before the click, so the later check measures only this login's request.
        int before = StubServers.requests("/api/v1/login");
        mine.mBinding.loginLayout.performClick();
        // Waits until the session reports a login, with 10000 as the limit passed to waitFor.
        Screen.waitFor(() -> UserSession.getInstance().isLogin(), 10000);
        // each clause opens its own page; the number's text size is not scaled to pixels twice
        for (JVerifyUIConfig config : new JVerifyUIConfig[]{JVerificationInterface.portraitConfig, JVerificationInterface.landscapeConfig}) {
            // The stub builder records each setter under its name without "set", and a single
            // argument such as this list is stored as itself.
            List<PrivacyBean> clauses = (List<PrivacyBean>) config.settings.get("PrivacyNameAndUrlBeanList");
            assertEquals("《用户协议》 https://docs.example/agreement/terms.html", clauses.get(0).name + " " + clauses.get(0).url);
            assertEquals("《隐私政策》 https://docs.example/agreement/privacy.html", clauses.get(1).name + " " + clauses.get(1).url);
        }
        assertEquals(15, JVerificationInterface.landscapeConfig.settings.get("NumberSize"));
        assertEquals(before + 1, StubServers.requests("/api/v1/login"));
        assertEquals(1, UserSession.getInstance().getUser().getData().getLogin_type());
        String name = UserSession.getInstance().getUser().getData().getName();
        // A type-1 login with an 11-character name is masked. The expected text is therefore the
        // first three characters, then four asterisks, then everything from index 7.
        assertEquals(name.substring(0, 3) + "****" + name.substring(7), mine.mBinding.userNameText.getText().toString());
        assertEquals("ID：" + UserSession.getInstance().getUserNo(), mine.mBinding.userIdText.getText().toString());
    }

    @Test
    public void routesByLoginStateFlagAndCarrierAnswer() {
        MineFragment mine = openMineTab();
        int before = StubServers.requests("/api/v1/login");
        ApiConfig.featureEnabled = true;
        JVerificationInterface.loginToken = null; // no SIM: the carrier refuses, nothing happens
        assertNull(next(mine));
        // No login request goes out when the carrier refuses, and the header keeps its logged-out
        // text.
        assertEquals(before, StubServers.requests("/api/v1/login"));
        assertEquals("去登陆/注册", mine.mBinding.userNameText.getText().toString());

        ApiConfig.featureEnabled = false;
        assertEquals(WxLoginActivity.class.getName(), next(mine));

        // The flag is still off here, yet with a session present the row leads to
        // ExitLoginActivity.
        Screen.loginByPhone("13900001111");
        assertEquals(ExitLoginActivity.class.getName(), next(mine));
    }
}
