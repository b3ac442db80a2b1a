/*
 * Opens CourseDetailActivity for single seeded courses by passing the course id as the index
 * extra. It checks the image and video layouts, the full-screen toggle, the player's lifecycle and
 * deletion. open sets up the activity and waits until the content title is filled, which marks the
 * detail reply as shown. The delete test also keeps a CourseActivity open, to see the list reload
 * without the removed course.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.DandelionCounselor.ui.course.CourseActivity;
import com.ixvera.DandelionCounselor.ui.course.CourseDetailActivity;
import com.previewlibrary.GPreviewActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can drive pause, stop and destroy
     * afterwards.
     */
    private static ActivityController<CourseDetailActivity> open(String id) throws Exception {
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("index", id)).setup();
        TextView title = controller.get().findViewById(R.id.tv_content_title);
        Backend.await(() -> title.getText().length() > 0);
        return controller;
    }

    private static String text(CourseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void imageCourseShowsAuthorContentAndABannerWhoseCounterFollowsThePage() throws Exception {
        Backend.signIn(1);
        // 1016 is an image course with three banner images and no video or address.
        CourseDetailActivity activity = open("1016").get();
        assertEquals("王芳", text(activity, R.id.tv_name));
        assertEquals("倾诉师", text(activity, R.id.tv_user_type));
        assertEquals(R.drawable.shape_orange_ff9c74_8_0_0_8radius,
                shadowOf(activity.findViewById(R.id.tv_user_type).getBackground()).getCreatedFromResId());
        assertEquals("婚姻经营之道", text(activity, R.id.tv_content_title));
        assertEquals("相处的智慧。", text(activity, R.id.tv_content));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_address).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_player_video).getVisibility());
        // The counter is 1-based: page index 0 of 3 shows 1/3.
        assertEquals("1/3", text(activity, R.id.tv_banner_position));

        // The banner's first child is its ViewPager; moving it to item 2 must update the counter
        // to 3/3.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(2);
        assertEquals("3/3", text(activity, R.id.tv_banner_position));
        // Clicking a page opens the previewer with all three image URLs, not only the tapped one.
        pager.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getStringArrayListExtra(GPreviewActivity.URLS).size());
    }

    @Test
    public void videoCoursePlaysAndFullScreenHidesTheSectionsUntilLeft() throws Exception {
        Backend.signIn(1);
        // 1012 is the video course, so the player shows and the banner counter is hidden.
        ActivityController<CourseDetailActivity> controller = open("1012");
        CourseDetailActivity activity = controller.get();
        assertEquals("咨询师", text(activity, R.id.tv_user_type));
        SuperPlayerView player = activity.findViewById(R.id.tv_player_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_banner_position).getVisibility());
        // The player's first child is a VideoView. Its URI must end with the seeded upload path,
        // and playback has already started.
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        assertTrue(video.getVideoURIString().endsWith("/course-video/uploads/video/seed.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The player's second child is the full-screen control. A first click hides the title,
        // user and content sections and sets the top spacer's height to 0; a second click shows
        // the sections again.
        View fullScreen = player.getChildAt(1);
        fullScreen.performClick();
        for (int id : new int[]{R.id.ll_title, R.id.ll_user, R.id.ll_content}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(0, activity.findViewById(R.id.view_top).getLayoutParams().height);
        fullScreen.performClick();
        for (int id : new int[]{R.id.ll_title, R.id.ll_user, R.id.ll_content}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // Pausing the activity pauses the video, and stopping and destroying it stops the video.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void confirmedDeleteRemovesTheCourseAndTheOpenListReloadsWithoutIt() throws Exception {
        // The list is opened first so it is alive when the delete happens and can reload.
        CourseActivity list = CourseActivityTest.launch(CourseActivity.class);
        assertTrue(CourseActivityTest.ids(list).contains(1010));
        CourseDetailActivity activity = open("1010").get();

        // tv_right asks for confirmation in an AlertDialog; only the positive button goes on to
        // delete.
        activity.findViewById(R.id.tv_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the reload the first page still has 10 courses, now filled from the 11 that
        // remain.
        Backend.await(() -> !CourseActivityTest.ids(list).contains(1010));
        assertEquals(10, CourseActivityTest.ids(list).size());
        assertFalse(CourseActivityTest.ids(list).contains(1010));
    }
}
