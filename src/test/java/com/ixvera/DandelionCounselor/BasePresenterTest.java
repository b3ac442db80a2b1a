/*
 * Drives real presenters against the stub server under Robolectric to check the request envelope
 * end to end. An error answer is toasted and then reaches mError, and a forged token and an
 * unreachable port fail with codes 0 and -1. Data that is not JSON reaches a raw-string callback
 * but no parsed one, and multipart uploads come back byte for byte. Each test first signs in,
 * which restarts a freshly seeded server.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.ixvera.DandelionCounselor.ui.course.presenter.CourseDetailPresenter;
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.home.bean.PublishFileBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsDetailBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * The request envelope: success, the server's error answer, a failed connection, unparsable data,
 * and multipart upload.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    /**
     * Failures are recorded in arrival order, so the assertions read them by index.
     */
    private final List<String> errors = new ArrayList<>();

    private CourseDetailPresenter detailPresenter() {
        return new CourseDetailPresenter(AppApplication.getInstance(), new CourseDetailPresenter.IMerchantListView() {
            @Override
            public void mError(int code, BaseResponseBean data, Exception e, String msg) {
                // Formats a failure as code, message and an exception marker; a null exception
                // leaves a trailing space, as in "0 请先登录 ".
                errors.add(code + " " + msg + " " + (e == null ? "" : "exception"));
            }
        });
    }

    @Test
    public void errorAnswerIsToastedByTheBaseHandlingThenReachesTheView() throws Exception {
        Backend.signIn(1);
        detailPresenter().getDelCourse("1001"); // the seed's course 1001 belongs to user 2
        Backend.await(() -> !errors.isEmpty());
        // The refusal arrives as code 0 with the server's text and no exception.
        assertEquals("0 只能删除自己的课程 ", errors.get(0));
        // The same text is the latest toast, showing that the listener's default handling ran
        // before mError.
        assertEquals("只能删除自己的课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenAndUnreachableServerFail() throws Exception {
        Backend.signIn(1);
        // Replacing the saved token after sign-in makes the server treat the request as not signed
        // in.
        AppApplication.getInstance().userInfo.token = "forged";
        detailPresenter().getDetail("1000");
        Backend.await(() -> errors.size() == 1);
        assertEquals("0 请先登录 ", errors.get(0));

        BackendServer.restart(0); // moves the stand-in away from the base URL's port
        detailPresenter().getDetail("1000");
        Backend.await(() -> errors.size() == 2);
        // With nothing listening, the connection itself fails: code -1, the framework's own
        // message and a non-null exception.
        assertEquals("-1 网络请求失败 exception", errors.get(1));
    }

    @Test
    public void unparsableDataGivesNoSuccessCallback() throws Exception {
        Backend.signIn(1);
        // Frees the base URL's port so that a hand-made server can bind it and answer every path
        // with one fixed body.
        BackendServer.restart(0);
        int port = Uri.parse(AppApplication.getInstance().getString(R.string.base_url)).getPort();
        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        odd.createContext("/", exchange -> {
            // Code 1 counts as success, but data is a string that is not JSON.
            byte[] body = "{\"code\":1,\"msg\":\"ok\",\"data\":\"[not json\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        odd.start();
        try {
            List<SnsDetailBean> details = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            CourseDetailPresenter presenter = new CourseDetailPresenter(AppApplication.getInstance(), new CourseDetailPresenter.IMerchantListView() {
                @Override
                public void getDetailSuccess(SnsDetailBean data) {
                    details.add(data);
                }

                @Override
                public void getCreateOderSuccess(String data) {
                    orders.add(data);
                }
            });
            presenter.getDetail("1000");
            presenter.getCreateOder("1000");
            Backend.await(() -> !orders.isEmpty());
            // The raw-string callback gets the data verbatim, while the bean callback, which needs
            // a parse, never fires.
            assertEquals("[not json", orders.get(0));
            assertTrue(details.isEmpty());
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            odd.stop(0);
        }
    }

    @Test
    public void publishFileUploadsTheFilesAsMultipart() throws Exception {
        Backend.signIn(1);
        File image = File.createTempFile("photo", ".jpg");
        // The bytes include 0 and 255, values a text encoding of the body would alter, so the
        // comparison below would catch such damage.
        Files.write(image.toPath(), new byte[]{1, 2, 3, 0, (byte) 255});
        List<PublishFileBean> uploaded = new ArrayList<>();
        // The same path is sent twice, so the callback must hold two beans, one per file.
        new CoursePresenter(AppApplication.getInstance(), new CoursePresenter.IMerchantListView() {
            @Override
            public void publishFileSuccess(String[] files, List<PublishFileBean> beans, int dir) {
                uploaded.addAll(beans);
            }
        }).publishFile(new String[]{image.getPath(), image.getPath()}, "", 1);
        Backend.await(() -> !uploaded.isEmpty());

        assertEquals(2, uploaded.size());
        // Each bean's path is where the server stored the upload, ending with the original file
        // name.
        assertTrue(uploaded.get(0).getPath().endsWith(image.getName()));
        // Fetching the second path back and comparing the bytes shows that the upload arrived
        // unchanged.
        try (InputStream in = new URL(uploaded.get(1).getPath()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 0, (byte) 255}, in.readAllBytes());
        }
        // No toast appeared, so the upload raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
