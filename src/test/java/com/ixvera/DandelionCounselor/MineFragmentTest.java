/*
 * Runs MainActivity, which opens on the profile tab, for seeded users. It checks the counselor
 * figures, the course totals, the on-line toggle, the rows that open other screens and the share
 * popup. start signs in, sets up the activity and waits for the order number and the course sale
 * count, which come from server replies. The activity field it sets is what text, onLineIcon and
 * open read, so start must run first in each test.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.DandelionCounselor.ui.course.presenter.CourseDetailPresenter;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity activity;

    private ActivityController<MainActivity> start(int userId) throws Exception {
        Backend.signIn(userId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Backend.await(() -> text(R.id.tv_order_number).length() > 0 && text(R.id.tv_course_sale_count).length() > 0);
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the on-line icon's drawable was made from, which tells the off and on
     * checkbox images apart.
     */
    private int onLineIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_online)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Advances the main looper by one second after the click, so a start that is posted or delayed
     * has happened before the next started intent is taken.
     */
    private Intent open(int row) {
        activity.findViewById(row).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheConsultantsFiguresAndCourseTotalsFollowTheServer() throws Exception {
        ActivityController<MainActivity> controller = start(1);
        assertEquals("林晓", text(R.id.tv_name));
        assertEquals("128", text(R.id.tv_order_number));
        assertEquals("356", text(R.id.tv_service_time));
        assertEquals("8年", text(R.id.tv_time_year));
        assertEquals(R.drawable.icon_checkbox_off, onLineIcon());
        assertEquals("当前在售课程 7 条", text(R.id.tv_course_sale_count));
        assertEquals("当前审核中课程 1 条", text(R.id.tv_course_review_count));

        // Deletes course 1010 through the presenter directly, away from any screen. A pause and
        // resume then makes the profile load again, and the sale count must drop from 7 to 6.
        boolean[] deleted = {false};
        new CourseDetailPresenter(activity, new CourseDetailPresenter.IMerchantListView() {
            @Override
            public void getDelCourseSuccess(String data) {
                deleted[0] = true;
            }
        }).getDelCourse("1010");
        Backend.await(() -> deleted[0]);
        controller.pause().resume();
        Backend.await(() -> text(R.id.tv_course_sale_count).equals("当前在售课程 6 条"));
    }

    @Test
    public void identityTwoIsATalkerWithTheOnLineToggleThatFlipsOnTheServer() throws Exception {
        // User 2 has identity two. The on-line row shows, consult info is gone, and the fourth
        // service row is invisible but keeps its space.
        ActivityController<MainActivity> controller = start(2);
        assertEquals("倾诉师", text(R.id.tv_user_type));
        assertEquals(R.drawable.shape_50radius_ff9c74, shadowOf(activity.findViewById(R.id.tv_user_type).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_on_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_consult_info).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_service4).getVisibility());

        // The click flips the state on the server. Clearing the image and then resuming shows that
        // the on icon comes back from a fresh reply, not from what the click left behind.
        activity.findViewById(R.id.ll_on_line).performClick();
        Backend.await(() -> onLineIcon() == R.drawable.icon_checkbox_on);
        ((ImageView) activity.findViewById(R.id.iv_online)).setImageDrawable(null);
        controller.pause().resume();
        Backend.await(() -> ((ImageView) activity.findViewById(R.id.iv_online)).getDrawable() != null);
        assertEquals(R.drawable.icon_checkbox_on, onLineIcon());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        start(1);
        // Service row 2 opens HomeConsultPingActivity with the signed-in user's id, 1, as the
        // index extra.
        Intent ping = open(R.id.rl_service2);
        assertEquals("com.ixvera.DandelionCounselor.ui.home.activity.HomeConsultPingActivity", ping.getComponent().getClassName());
        assertEquals("1", ping.getStringExtra("index"));
        // Pairs of clicked view id and the simple class name of the screen that click must start.
        Object[][] routes = {{R.id.iv_setting, "MineSettingActivity"}, {R.id.iv_header, "MineInfoActivity"},
                {R.id.rl_info1, "MineInfoActivity"}, {R.id.tv_feedback, "MineFeedbackActivity"},
                {R.id.tv_help, "MineHelpActivity"}, {R.id.tv_aboutus, "MineAboutAsActivity"},
                {R.id.tv_publish_course, "PublishCourseActivity"}, {R.id.rl_service8, "MineCourseActivity"},
                {R.id.rl_publish1, "MinePublishVideoActivity"}, {R.id.rl_publish2, "MinePublishActivity"},
                {R.id.rl_info2, "MineInfoAdeptDomainActivity"}, {R.id.rl_info3, "MineInfoAdeptTherapyActivity"},
                {R.id.rl_info4, "MineInfoCertificationActivity"}, {R.id.rl_info5, "MineInfoTrainingRecordActivity"},
                {R.id.rl_info6, "MineInfoSupervisorActivity"}, {R.id.rl_info7, "MineInfoExperiencePersonalActivity"},
                {R.id.rl_info8, "MineInfoExperienceTeamActivity"}, {R.id.rl_service1, "MineMoneyIncomeActivity"},
                {R.id.rl_service3, "MineSetServiceTimeActivity"}, {R.id.rl_service4, "MinePackageActivity"},
                {R.id.rl_service5, "MineSetServicePriceActivity"}, {R.id.rl_service6, "MineSetServicePriceEditRecordActivity"},
                {R.id.rl_service_order, "MineOrderActivity"}};
        for (Object[] route : routes) {
            Intent intent = open((Integer) route[0]);
            assertTrue(route[1] + " from " + intent, intent.getComponent().getClassName().endsWith("." + route[1]));
            // Each target is built from its own intent and must show a non-empty title, so every
            // row reaches a screen that can actually start.
            android.app.Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), intent).setup().get();
            assertTrue(((TextView) screen.findViewById(R.id.tv_title)).getText().length() > 0);
        }

        // The contact row starts the chat screen and passes the user's name in the client info
        // map.
        Intent chat = open(R.id.tv_connectus);
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("林晓", ((Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO)).get("name"));
    }

    @Test
    public void shareOpensTwoChoicesAndClosesAfterOne() throws Exception {
        start(1);
        // The popup is found through the application's shadow; picking the moments choice must
        // dismiss it.
        activity.findViewById(R.id.tv_share).performClick();
        PopupWindow window = shadowOf(AppApplication.getInstance()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.tv_share_moments).performClick();
        assertFalse(window.isShowing());
    }
}
