/*
 * Checks CoursePresenter, CourseDetailPresenter and MessagePresenter against seeded server replies
 * by encoding each callback's arguments as a short string. Each step calls a presenter once, takes
 * one string with next and compares it, so calls and answers must stay one to one and in order;
 * any extra callback would shift every later comparison. Toggle endpoints are called twice, so
 * both of their answers are seen.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.ixvera.DandelionCounselor.ui.course.presenter.CourseDetailPresenter;
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.home.bean.DetailCommentListBean;
import com.ixvera.DandelionCounselor.ui.home.bean.HomeArticleDetailBean;
import com.ixvera.DandelionCounselor.ui.message.bean.MessageCountBean;
import com.ixvera.DandelionCounselor.ui.message.bean.MessageListBean;
import com.ixvera.DandelionCounselor.ui.message.presenter.MessagePresenter;
import com.ixvera.DandelionCounselor.ui.sns.bean.HomeDailyStyleDetailBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls that no screen of this code makes, as a caller with a view makes them. Each
 * callback appends what it got to answers; next() waits for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    /**
     * A field of the test instance, and JUnit creates a new instance for each test method, so
     * answers never carry over between tests.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Removes from the front, so answers are taken in the order they arrived.
     */
    private String next() throws Exception {
        Backend.await(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void coursePresenterRecommendsByPraiseAndTogglesPraise() throws Exception {
        Backend.signIn(3);
        CoursePresenter presenter = new CoursePresenter(AppApplication.getInstance(), new CoursePresenter.IMerchantListView() {
            @Override
            public void getCourseListSuccess(List<SnsListBean.DataBean> list, int position) {
                // Encoded as position:count:first id, where position is the value passed into
                // getCourseList and echoed back.
                answers.add(position + ":" + list.size() + ":" + list.get(0).getId());
            }

            @Override
            public void getDetailPraiseSuccess(String message, int position) {
                answers.add(position + ":" + message);
            }
        });
        // The last argument comes back as position; page 1 of category 1 gives 10 courses, led by
        // 1011.
        presenter.getCourseList(1, "1", 4);
        assertEquals("4:10:1011", next());
        presenter.getDetailPraise("1003", 2);
        assertEquals("2:点赞成功", next());
        // After 1003 is praised, the same page is led by 1003, so praise decides the order.
        presenter.getCourseList(1, "1", 5);
        assertEquals("5:10:1003", next());
        // A second praise of the same course undoes the first.
        presenter.getDetailPraise("1003", 2);
        assertEquals("2:取消点赞", next());
    }

    @Test
    public void courseDetailPresenterCommentsCollectsStylesAndOrders() throws Exception {
        Backend.signIn(3);
        CourseDetailPresenter presenter = new CourseDetailPresenter(AppApplication.getInstance(), new CourseDetailPresenter.IMerchantListView() {
            @Override
            public void mError(int code, BaseResponseBean data, Exception e, String msg) {
                answers.add("error " + msg);
            }

            @Override
            public void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> data) {
                answers.add(total + "/" + data.size());
            }

            @Override
            public void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> data, int position) {
                answers.add(position + ":" + total + "/" + data.size());
            }

            @Override
            public void getDetailCommentAddSuccess(String data, int position) {
                answers.add(position + ":" + data);
            }

            @Override
            public void getDetailPraiseSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void getDailyStyleDetailSuccess(HomeDailyStyleDetailBean data) {
                answers.add("style");
            }

            @Override
            public void getCollectionSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void getCreateOderSuccess(String data) {
                answers.add(data);
            }
        });
        // Course 1000 starts with two comments on page 1.
        presenter.getDetailComment(1, "1000");
        assertEquals("2/2", next());
        presenter.getDetailCommentAdd("受益匪浅", "1000", null, 3, 1);
        assertEquals("3:评论成功", next());
        // After the added comment, a reload with position 3 echoes that position and finds three
        // comments; page 2 then has none.
        presenter.getDetailComment(1, "1000", 3);
        assertEquals("3:3/3", next());
        presenter.getDetailComment(2, "1000");
        assertEquals("0/0", next());
        presenter.getDetailPraise("1000");
        assertEquals("点赞成功", next());
        presenter.getDailyStyleDetail("2");
        assertEquals("style", next());
        // Style 2 exists; 99 does not, and the server's message comes back through mError.
        presenter.getDailyStyleDetail("99");
        assertEquals("error 内容不存在", next());
        // Collection switches on with the first call and off with the second.
        presenter.getCollection(1, "1000");
        assertEquals("收藏成功", next());
        presenter.getCollection(1, "1000");
        assertEquals("取消收藏", next());
        presenter.getCreateOder("1000");
        String order = next();
        // The order reply is raw JSON text, so only three fields are checked, in any order:
        // order_type 6, the course id and the signed-in user 3.
        assertTrue(order, order.contains("\"order_type\":6") && order.contains("\"course_id\":1000") && order.contains("\"user_id\":3"));
    }

    @Test
    public void messagePresenterListsEachKindByTypeAndPage() throws Exception {
        Backend.signIn(1);
        MessagePresenter presenter = new MessagePresenter(AppApplication.getInstance(), new MessagePresenter.IMerchantListView() {
            @Override
            public void mError(String msg) {
                answers.add("error " + msg);
            }

            @Override
            public void getMessageListSuccess(List<MessageListBean.DataBean> datas) {
                answers.add("" + datas.size());
            }

            @Override
            public void getMessagePlatformDetailSuccess(HomeArticleDetailBean detailBean) {
                answers.add("detail");
            }

            @Override
            public void getMessageCountSuccess(List<MessageCountBean> datas) {
                answers.add("counts " + datas.size());
            }
        });
        // Type 1 gives 2 messages on page 1 and 1 on page 2; type 2 gives none.
        presenter.getMessageList(1, 1);
        assertEquals("2", next());
        presenter.getMessageList(1, 2);
        assertEquals("1", next());
        presenter.getMessageList(2, 1);
        assertEquals("0", next());
        presenter.getMessageOrderList(1, 1);
        assertEquals("1", next());
        presenter.getMessagePingList(1, 1);
        assertEquals("1", next());
        presenter.getMessagePraiseList(1, 1);
        assertEquals("2", next());
        // The count call reports four entries.
        presenter.getMessageCount();
        assertEquals("counts 4", next());
        presenter.getMessagePlatformDetail("1019");
        assertEquals("detail", next());
        // 1019 has a platform detail; 1022 does not, and the server's message arrives through
        // mError.
        presenter.getMessagePlatformDetail("1022");
        assertEquals("error 消息不存在", next());
    }
}
