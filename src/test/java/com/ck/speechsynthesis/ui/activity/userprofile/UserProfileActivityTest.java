/*
 * Opens the user profile screen under Robolectric and checks that the described view tree contains
 * its title text, which shows the layout inflated.
 */
package com.ck.speechsynthesis.ui.activity.userprofile;

import static org.junit.Assert.assertTrue;

import com.ck.speechsynthesis.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void inflatesItsLayout() {
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertTrue(Screen.describe(activity).contains("个人资料"));
    }
}
