package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.DandelionCounselor.ui.course.PublishCourseActivity;
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;
import com.ixvera.DandelionCounselor.ui.home.adapter.SelectImageAdapter;
import com.ixvera.DandelionCounselor.ui.home.bean.PublishFileBean;
import com.ixvera.DandelionCounselor.ui.sns.activity.PublishSelectAddressActivity;
import com.ixvera.DandelionCounselor.ui.sns.activity.PublishSnsSuccessActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PublishCourseActivityTest {
    /**
     * Set by open(); every helper reads it, so a test that skips open() fails on a null activity.
     */
    private PublishCourseActivity activity;

    private PublishCourseActivity open() throws Exception {
        Backend.signIn(1);
        // Granted on the application before setup(), so the permissions are already in place when
        // the activity is created.
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(PublishCourseActivity.class).setup().get();
        return activity;
    }

    private List<PublishFileBean> grid() {
        // The adapter's data, not the laid-out children: for images it holds one entry more than
        // the files picked, so two images give three entries.
        return ((SelectImageAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String submit() throws Exception {
        activity.findViewById(R.id.tv_submit).performClick();
        // The condition is already true, so the toast is read as soon as this call returns, not
        // after any particular change.
        Backend.await(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    private void chooseCategories(int... positions) throws Exception {
        activity.findViewById(R.id.tv_type).performClick();
        // The category list appears in a popup, found as the application's latest popup window
        // once there is one.
        Backend.await(() -> shadowOf(AppApplication.getInstance()).getLatestPopupWindow() != null);
        View content = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView();
        ViewGroup list = content.findViewById(R.id.ll_class_list);
        assertEquals(4, list.getChildCount());
        for (int position : positions) {
            ((CheckBox) list.getChildAt(position)).setChecked(true);
        }
        // Checking boxes alone leaves tv_type as it was; the confirm button applies the choice,
        // and with no box checked tv_type ends up empty.
        content.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Enters a place in the address screen, which answers 502 to request 501.
     */
    private void chooseAddress(String name, String title) {
        activity.findViewById(R.id.tv_address).performClick();
        ShadowActivity.IntentForResult address = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(501, address.requestCode);
        // The picker is built from the very intent the course screen started, so it sees the
        // extras that intent carries.
        PublishSelectAddressActivity picker = Robolectric.buildActivity(PublishSelectAddressActivity.class, address.intent).setup().get();
        ((EditText) picker.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) picker.findViewById(R.id.et_address_title)).setText(title);
        picker.findViewById(R.id.tv_submit).performClick();
        // Robolectric only records the picker's result, so it is handed back by hand. The screen
        // then joins the two texts, e.g. 湖滨银泰 and 杭州市上城区东坡路7号 become 湖滨银泰·杭州市上城区东坡路7号.
        shadowOf(activity).receiveResult(address.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Picks files as the picker would answer request 101, and waits for the grid to change.
     */
    private void pick(String... suffixes) throws Exception {
        // A change in the list's hash signals that the picked files have reached the grid, so the
        // hash is taken before the picker opens.
        int before = grid().hashCode();
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(grid().size() - 1).findViewById(R.id.pic).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        List<LocalMedia> media = new ArrayList<>();
        for (String suffix : suffixes) {
            File file = File.createTempFile("pick", suffix);
            // 2048 zero bytes give each temporary file content; what varies between picks is the
            // suffix.
            Files.write(file.toPath(), new byte[2048]);
            LocalMedia item = new LocalMedia();
            item.setPath(file.getPath());
            media.add(item);
        }
        // PictureSelector.putIntentResult packs the media list into a result intent in the
        // library's own form, with RESULT_OK as for a completed pick.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        Backend.await(() -> grid().hashCode() != before);
    }

    @Test
    public void publishingACourseStoresItInReviewAndOpensTheSuccessScreen() throws Exception {
        open();
        assertEquals("发布", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        chooseCategories(0, 2);
        assertEquals("情绪管理,婚恋情感", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        type(R.id.et_title, "正念减压八周课");
        type(R.id.tv_content, "每周一次练习");
        // Six characters typed and 294 still wanted means the counter counts toward 300.
        assertEquals("加油，还差294个字哦！", ((TextView) activity.findViewById(R.id.tv_content_length)).getText().toString());
        pick(".jpg", ".png");
        // Two images plus the extra entry make three.
        assertEquals(3, grid().size());
        assertTrue(grid().get(0).getPath().endsWith(".jpg"));
        type(R.id.tv_price, "199.999");
        assertEquals("199.99", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        chooseAddress("湖滨银泰", "杭州市上城区东坡路7号");
        assertEquals("湖滨银泰·杭州市上城区东坡路7号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        activity.findViewById(R.id.tv_submit).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // A publish both finishes the activity and starts the success screen; the second is read
        // from the recorded intent.
        assertEquals(PublishSnsSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SnsListBean.DataBean stored = myNewestCourse("3");
        assertEquals("正念减压八周课", stored.getCourse_title());
        assertEquals("0", stored.getAudit_status());
        assertEquals(2, stored.getUpload_url().size());
        assertTrue(stored.getUpload_url().get(0).endsWith(".jpg"));
    }

    /**
     * Fills every other field validly, submits, and returns the course as the server stored it.
     */
    private SnsListBean.DataBean submitValid(int category, String title) throws Exception {
        chooseCategories(category);
        type(R.id.et_title, title);
        type(R.id.tv_content, "内容");
        type(R.id.tv_price, "9.9");
        chooseAddress("西湖", "断桥");
        activity.findViewById(R.id.tv_submit).performClick();
        Backend.await(activity::isFinishing);
        return myNewestCourse(String.valueOf(category + 1));
    }

    /**
     * The newest of the signed-in user's courses in the category, as the server has it.
     */
    private SnsListBean.DataBean myNewestCourse(String category) throws Exception {
        List<SnsListBean.DataBean> found = new ArrayList<>();
        // The callback collects whatever page of the signed-in user's courses the presenter
        // delivers.
        new CoursePresenter(activity, new CoursePresenter.IMerchantListView() {
            @Override
            public void getCourseListSuccess(List<SnsListBean.DataBean> list) {
                found.addAll(list);
            }
        }).getMineCourseList(1, category);
        Backend.await(() -> !found.isEmpty());
        return found.get(0);
    }

    @Test
    public void submitNamesTheFirstMissingFieldInOrder() throws Exception {
        open();
        // With nothing filled in, the category is the first check to fail.
        assertEquals("请选择分类", submit());
        chooseCategories();
        // Confirming with no box checked leaves the field empty, and the category check still
        // fails.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("请选择分类", submit());
        chooseCategories(1);
        assertEquals("请输入5-30字标题", submit());
        type(R.id.et_title, "四个字的");
        // 四个字的 has four characters, one short of the five a title needs; 五个字标题 has exactly five.
        assertEquals("请输入5-30字标题", submit());
        type(R.id.et_title, "五个字标题");
        assertEquals("请输入内容", submit());
        type(R.id.tv_content, "内容");
        assertEquals("请选择图片、视频", submit());
        pick(".jpg");
        assertEquals("请输入金额", submit());
        type(R.id.tv_price, ".");
        // A lone point is turned into 0.
        assertEquals("0.", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        type(R.id.tv_price, "20");
        assertEquals("请选择所在位置", submit());
        // Each failed check only shows a toast; the screen stays open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPickedVideoGoesThroughOssAndIsSubmittedByItsId() throws Exception {
        open();
        pick(".mp4");
        assertEquals(1, grid().size());
        assertEquals(2, grid().get(0).getDir());
        SnsListBean.DataBean stored = submitValid(3, "职场压力视频课");
        assertEquals("2", stored.getUpload_type());
        assertTrue(stored.getUpload_url().get(0).matches("http://127.0.0.1:\\d+/course-video/uploads/video/\\d{17}_[0-9a-f-]{36}_file.mp4"));
    }

    @Test
    public void submittingAfterDeletingThePickedVideoAsksForOne() throws Exception {
        open();
        chooseCategories(0);
        type(R.id.et_title, "五个字标题");
        type(R.id.tv_content, "内容");
        pick(".mp4");
        // Waiting for one laid-out child makes sure the video's delete button exists before it is
        // tapped.
        Backend.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildCount() == 1);
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.del_pic).performClick();
        // With the video deleted the grid holds no media, so submit stops at the picture check.
        assertEquals("请选择图片、视频", submit());
    }

    @Test
    public void deletingAnUploadedImageDropsItsIdFromTheSubmission() throws Exception {
        open();
        pick(".jpg", ".png", ".gif");
        assertEquals(4, grid().size());
        // Three images plus the extra entry are four children; the wait lets the second child's
        // delete button be found.
        Backend.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildCount() == 4);
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(1).findViewById(R.id.del_pic).performClick();
        assertEquals(3, grid().size());
        SnsListBean.DataBean stored = submitValid(0, "删掉一张图片");
        List<String> urls = stored.getUpload_url();
        assertEquals(2, urls.size());
        // Deleting entry 1, the .png, leaves the .jpg and .gif ids in their original order.
        assertTrue(urls.get(0).endsWith(".jpg") && urls.get(1).endsWith(".gif"));
    }
}
