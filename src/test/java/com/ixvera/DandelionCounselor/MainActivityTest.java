/*
 * Writes a saved user as JSON into the app's user preferences and runs AppApplication.onCreate
 * again, so the user is restored before MainActivity is built. The activity must open on
 * MineFragment with the saved nickname, the identity 1 label and the consult info section shown.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.DandelionCounselor.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startRestoresTheSavedUserAndShowsTheProfileTab() {
        AppApplication app = AppApplication.getInstance();
        app.getSharedPreferences(AppApplication.USER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppApplication.USER_KEY, "{\"id\":7,\"token\":\"t\",\"user_nickname\":\"林老师\",\"user_identity\":\"1\"}")
                .commit();
        // Run by hand because the preferences are written after the application has already been
        // created for the test.
        app.onCreate();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MineFragment);
        assertEquals("林老师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("咨询师", ((TextView) activity.findViewById(R.id.tv_user_type)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_consult_info).getVisibility());
    }
}
