/*
 * Drives the course zone and my-courses screens under Robolectric against the seeded
 * BackendServer. Results are read back through the list's CourseAdapter data, the empty view and
 * the refresh layout's no-more-data flag. launch signs in user 1, builds the activity and waits
 * until the list has items or the empty view shows, so each test using it starts from a settled
 * first page. selectTab clicks a tab and waits for the id list to change. The tests cover paging,
 * refresh, failed loads, racing tab replies, item clicks and audit-state badges, each checked
 * against the seed's ids.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.DandelionCounselor.ui.course.CourseActivity;
import com.ixvera.DandelionCounselor.ui.course.CourseDetailActivity;
import com.ixvera.DandelionCounselor.ui.course.MineCourseActivity;
import com.ixvera.DandelionCounselor.ui.course.adapter.CourseAdapter;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The course zone and my courses, against the backend stand-in's seed: category 情绪管理 has 12
 * approved courses (ids 1000-1011, the odd ones user 1's), 亲子关系 a video course (1012, user 1's)
 * and 1013, 婚恋情感 1016 approved, 1014 (user 1's, in review, also 亲子关系) and 1015 (user 1's,
 * refused); 职场压力 none.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    /**
     * Signs in before building the activity, because the first page request goes out during setup.
     * The wait also accepts a visible empty view, so a screen whose first category has no courses
     * still returns instead of hanging.
     */
    static <T extends Activity> T launch(Class<T> cls) throws Exception {
        Backend.signIn(1);
        T activity = Robolectric.buildActivity(cls).setup().get();
        Backend.await(() -> list(activity).getAdapter().getItemCount() > 0 || emptyShown(activity));
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    static boolean emptyShown(Activity activity) {
        return activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
    }

    /**
     * Copies the adapter's course ids in display order into a new list on each call, so callers
     * can compare it, hash it or keep it after later loads have replaced the adapter data.
     */
    static List<Integer> ids(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        for (SnsListBean.DataBean bean : ((CourseAdapter) list(activity).getAdapter()).getData()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * SmartRefreshLayout holds the no-more-data flag in a private field, so it is read by
     * reflection from the layout found under refresh_layout.
     */
    static boolean noMoreData(Activity activity) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(activity.findViewById(R.id.refresh_layout));
    }

    /**
     * Returns only once the hash of the id list differs from its value before the click. A caller
     * must therefore pick a tab whose list differs from the current one, or the wait is never
     * satisfied.
     */
    static void selectTab(Activity activity, int position) throws Exception {
        int before = ids(activity).hashCode();
        ((ViewGroup) activity.findViewById(R.id.tb_layout)).getChildAt(position).performClick();
        Backend.await(() -> ids(activity).hashCode() != before);
    }

    @Test
    public void courseZonePagesThroughTheFirstCategory() throws Exception {
        CourseActivity activity = launch(CourseActivity.class);
        assertEquals("课程专区", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup tabs = activity.findViewById(R.id.tb_layout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("情绪管理", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("职场压力", ((TextView) tabs.getChildAt(3)).getText().toString());
        // The first page holds 10 of the category's 12 courses, newest first, so 1011 leads; more
        // remain, so the flag is still clear.
        assertEquals(10, ids(activity).size());
        assertEquals(1011, (int) ids(activity).get(0));
        assertFalse(noMoreData(activity));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The second page adds the last two courses, giving 12 with 1000 at the end, and sets the
        // no-more-data flag.
        refresh.autoLoadMore();
        Backend.await(() -> ids(activity).size() == 12);
        assertEquals(1000, (int) ids(activity).get(11));
        assertTrue(noMoreData(activity));

        // A refresh reloads only the first page, so the count falls back to 10 and the flag clears
        // again.
        refresh.autoRefresh();
        Backend.await(() -> ids(activity).size() == 10);
        assertFalse(noMoreData(activity));
    }

    @Test
    public void aFailedLoadStopsItsSpinnerAndIsAskedForAgain() throws Exception {
        CourseActivity activity = launch(CourseActivity.class);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // With a token the server does not accept, the load fails. The wait for RefreshState.None
        // shows that the footer spinner was stopped rather than left running.
        AppApplication.getInstance().userInfo.token = "expired";
        refresh.autoLoadMore();
        Backend.await(() -> refresh.getState() == RefreshState.None);
        // With token-1 back, a new load-more must still go out and reach 12, so the failed attempt
        // did not count as a loaded page.
        AppApplication.getInstance().userInfo.token = "token-1";
        refresh.autoLoadMore();
        Backend.await(() -> ids(activity).size() == 12);

        // The same failure path on my courses, through pull-to-refresh instead of load-more.
        MineCourseActivity mine = launch(MineCourseActivity.class);
        SmartRefreshLayout mineRefresh = mine.findViewById(R.id.refresh_layout);
        AppApplication.getInstance().userInfo.token = "expired";
        mineRefresh.autoRefresh();
        Backend.await(() -> mineRefresh.getState() == RefreshState.None);
    }

    @Test
    public void noCategoriesShowTheEmptyView() throws Exception {
        // Empties the server's private categories list by reflection, so both screens get no tabs
        // at all and each must fall back to the empty view.
        BackendServer server = Backend.signIn(1);
        Field categories = BackendServer.class.getDeclaredField("categories");
        categories.setAccessible(true);
        ((List<?>) categories.get(server)).clear();
        for (Class<? extends Activity> screen : List.of(CourseActivity.class, MineCourseActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Backend.await(() -> emptyShown(controller.get()));
            // Gone from EventBus, so no later test's course event reaches a screen with no category.
            controller.destroy();
        }
    }

    @Test
    public void aReplyForALeftTabIsDropped() throws Exception {
        MineCourseActivity activity = launch(MineCourseActivity.class);
        List<List<Integer>> shown = new ArrayList<>();
        // Records every full data change of the adapter, so a reply for an abandoned tab would
        // show up as an extra entry.
        list(activity).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(ids(activity));
            }
        });
        ViewGroup tabs = activity.findViewById(R.id.tb_layout);
        // Tab 2 and then tab 1 are clicked back to back, so both requests can be in flight; only
        // the reply for tab 1, the last one chosen, may reach the list.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(1).performClick();
        Backend.await(() -> !shown.isEmpty());
        // Time for the other reply to arrive, in whichever order the two come.
        Thread.sleep(300);
        // A final await after the pause lets a reply that arrived during it be handled before
        // shown is checked.
        Backend.await(() -> true);
        // Exactly one change, holding the tab 1 list of 1014 and 1012; the tab 2 list of 1015 and
        // 1014 must never have appeared.
        assertEquals(List.of(List.of(1014, 1012)), shown);
    }

    @Test
    public void tabSwitchReplacesTheListAndAnEmptyCategoryShowsTheEmptyView() throws Exception {
        CourseActivity activity = launch(CourseActivity.class);
        // Two courses, fewer than the 10 of a page, so no-more-data is already set after the first
        // load.
        selectTab(activity, 1);
        assertEquals(List.of(1013, 1012), ids(activity));
        assertTrue(noMoreData(activity));
        assertFalse(emptyShown(activity));

        // Tab 3 has no courses, so the empty view shows. Going back to tab 0 must restore a full
        // first page and clear both the flag and the empty view.
        selectTab(activity, 3);
        assertTrue(emptyShown(activity));
        selectTab(activity, 0);
        assertEquals(10, ids(activity).size());
        assertFalse(noMoreData(activity));
        assertFalse(emptyShown(activity));
    }

    @Test
    public void tappingACourseOpensItsDetailAndReturnFinishes() throws Exception {
        CourseActivity activity = launch(CourseActivity.class);
        // Row views are laid out after the data arrives, so this waits for them separately from
        // launch.
        Backend.await(() -> list(activity).getChildCount() > 0);
        // The second row is 1010, the course after 1011, and its id travels as a string extra
        // named index.
        list(activity).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1010", next.getStringExtra("index"));

        activity.findViewById(R.id.iv_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCoursesShowTheUsersCoursesInEveryAuditState() throws Exception {
        MineCourseActivity activity = launch(MineCourseActivity.class);
        assertEquals("我的课程", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Six courses in tab 0, from 1010 down to 1000 in steps of two.
        assertEquals(List.of(1010, 1008, 1006, 1004, 1002, 1000), ids(activity));

        // Tab 2 lists 1015 before 1014. The refused course gets the red badge and the in-review
        // course the orange one, each checked by the drawable resource the background was made
        // from.
        selectTab(activity, 2);
        assertEquals(List.of(1015, 1014), ids(activity));
        Backend.await(() -> list(activity).getChildCount() == 2);
        TextView refused = list(activity).getChildAt(0).findViewById(R.id.iv_video_status);
        TextView review = list(activity).getChildAt(1).findViewById(R.id.iv_video_status);
        assertEquals("已拒绝", refused.getText().toString());
        assertEquals(R.drawable.shape_red_ff5353_8_0_0_8radius, shadowOf(refused.getBackground()).getCreatedFromResId());
        assertEquals("审核中", review.getText().toString());
        assertEquals(R.drawable.shape_orange_f38003_8_0_0_8radius, shadowOf(review.getBackground()).getCreatedFromResId());

        // In tab 1 the second row is the video course 1012: approved badge, play icon shown,
        // address hidden, and its price text in the tv_user_name view. The first row, 1014, has no
        // play icon.
        selectTab(activity, 1);
        Backend.await(() -> list(activity).getChildCount() == 2);
        View video = list(activity).getChildAt(1);
        TextView approved = video.findViewById(R.id.iv_video_status);
        assertEquals("已通过", approved.getText().toString());
        assertEquals(R.drawable.shape_42b5ae_8_0_0_8radius, shadowOf(approved.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_video_play).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.tv_address).getVisibility());
        assertEquals("128.00", ((TextView) video.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, list(activity).getChildAt(0).findViewById(R.id.iv_video_play).getVisibility());
    }
}
