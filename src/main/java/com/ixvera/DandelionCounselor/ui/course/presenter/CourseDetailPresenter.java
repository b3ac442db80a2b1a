/*
 * Issues the server requests behind a course detail screen and reports each outcome to an
 * IMerchantListView. Every method follows the same path: it replaces the inherited requestInfo
 * with a fresh one built from an interface code, adds its parameters and posts. In the listener it
 * either parses the response data or takes its message, then calls the matching view callback.
 * Because requestInfo is a single shared field that each method overwrites, its parameters must be
 * put between getRequestInfo and post within the same method. Every failure first runs the base
 * listener's requestFailed and then the view's mError.
 */
package com.ixvera.DandelionCounselor.ui.course.presenter;

import android.content.Context;

import com.ixvera.DandelionCounselor.common.BaseRequestInfo;
import com.ixvera.DandelionCounselor.ui.home.bean.DetailCommentListBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.HomeDailyStyleDetailBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsDetailBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPresenter extends BasePresenter {
    /**
     * Receives all results; it is set once in the constructor and never replaced.
     */
    private IMerchantListView iMerchantListView;


    public CourseDetailPresenter(Context context, IMerchantListView iMerchantListView) {
        super(context);
        this.iMerchantListView = iMerchantListView;
    }

    public void getDetail(String course_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be0e0d25fab", true);
        // Values are turned into strings by concatenating with an empty string, so page 3 is sent
        // as "3" and a null course_id is sent as the text null.
        requestInfo.put("course_id", "" + course_id);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                SnsDetailBean detailBean = JSONUtils.jsonString2Bean(bean.getData(), SnsDetailBean.class);


                // When parsing yields null nothing is reported, so the view receives neither a
                // detail nor an error for that response.
                if (detailBean != null) {
                    iMerchantListView.getDetailSuccess(detailBean);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(code, bean, e, msg);
                // super.requestFailed goes first, so the base listener's own failure handling runs
                // before the view reacts.
                iMerchantListView.mError(code, bean, e, msg);
            }
        });
    }

    public void getDetailComment(int page, String course_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620daf2fd7f7f", true);
        requestInfo.put("page", "" + page);
        // Page size is fixed at 10 for both comment requests.
        requestInfo.put("pagesize", "10");
        requestInfo.put("course_id", "" + course_id);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The data is parsed as the inner ListBean, which carries both the page's entries
                // and the overall total.
                DetailCommentListBean.ListBean listBean = JSONUtils.jsonString2Bean(bean.getData(), DetailCommentListBean.ListBean.class);


                // A missing body, a missing list or an empty page is reported as total 0 with an
                // empty list, even if the server's total is larger, so a successful response
                // always ends in exactly one success callback.
                if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                    iMerchantListView.getDetailCommentSuccess(listBean.getTotal(), listBean.getData());
                } else {
                    iMerchantListView.getDetailCommentSuccess(0, new ArrayList());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(code, bean, e, msg);
                iMerchantListView.mError(code, bean, e, msg);
            }
        });
    }

    /**
     * Sends the same request as the two-argument overload. The adapter_position given here is
     * captured by the listener and handed back unchanged, so the view can tie the reply to the row
     * that asked.
     */
    public void getDetailComment(int page, String course_id, int adapter_position) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620daf2fd7f7f", true);
        requestInfo.put("page", "" + page);
        requestInfo.put("pagesize", "10");
        requestInfo.put("course_id", "" + course_id);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                DetailCommentListBean.ListBean listBean = JSONUtils.jsonString2Bean(bean.getData(), DetailCommentListBean.ListBean.class);


                if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                    iMerchantListView.getDetailCommentSuccess(listBean.getTotal(), listBean.getData(), adapter_position);
                } else {
                    iMerchantListView.getDetailCommentSuccess(0, new ArrayList(), adapter_position);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(code, bean, e, msg);
                iMerchantListView.mError(code, bean, e, msg);
            }
        });
    }


    public void getDetailCommentAdd(String content, String course_id, String parent_id, int adapter_position, int table_type) {

        // Sends the comment text with p_id as the parent comment id. The success callback gets
        // only the server's message plus the caller's adapter_position, not the stored comment.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620db72e59438", true);
        requestInfo.put("course_id", "" + course_id);
        requestInfo.put("comment_content", "" + content);
        requestInfo.put("p_id", "" + parent_id);


        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                iMerchantListView.getDetailCommentAddSuccess(data.getMessage(), adapter_position);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }


    //点赞
    public void getDetailPraise(String course_id) {

        // Only the server's message comes back to the view; the resulting praise state is not
        // parsed here.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620db193c258f", true);
        requestInfo.put("course_id", "" + course_id);


        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                iMerchantListView.getDetailPraiseSuccess(data.getMessage());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }

    public void getDailyStyleDetail(String mien_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620a4231359bd", true);
        // mien_id is put without the empty-string concatenation the other methods use, so its
        // value goes in as given.
        requestInfo.put("mien_id", mien_id);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                HomeDailyStyleDetailBean bean = JSONUtils.jsonString2Bean(data.getData(), HomeDailyStyleDetailBean.class);
                // Follows the same rule as getDetail: a null parse result produces no callback at
                // all.
                if (bean != null) {
                    iMerchantListView.getDailyStyleDetailSuccess(bean);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }


    //收藏/喜欢
    public void getCollection(int type, String by_collect_id) {

        // type and by_collect_id are both sent as strings, and the reply's message is all that
        // reaches the view.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620a0d3157e0c", true);
        requestInfo.put("type", "" + type);
        requestInfo.put("by_collect_id", "" + by_collect_id);


        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                iMerchantListView.getCollectionSuccess(data.getMessage());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }

    public void getCreateOder(String course_id) {

        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be12f51f89d", true);
        // order_type is fixed at "6" for every order made here. The raw data string goes to the
        // view unparsed, so the caller must read the order fields itself.
        requestInfo.put("order_type", "6");
        requestInfo.put("course_id", "" + course_id);


        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                iMerchantListView.getCreateOderSuccess(data.getData());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }

    public void getDelCourse(String course_id) {

        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be0e546399b", true);
        // Only the server's message is passed to getDelCourseSuccess.
        requestInfo.put("course_id", "" + course_id);


        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean data) {
                iMerchantListView.getDelCourseSuccess(data.getMessage());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean data, Exception e, String msg) {
                super.requestFailed(code, data, e, msg);
                iMerchantListView.mError(code, data, e, msg);
            }
        });
    }


    /**
     * Every callback has an empty default body, so a view overrides only the ones it needs, and
     * results for callbacks it does not implement are dropped silently. The two
     * getDetailCommentSuccess overloads match the two getDetailComment overloads, and only the
     * three-argument one carries adapter_position.
     */
    public interface IMerchantListView {

        default void getDetailSuccess(SnsDetailBean data) {

        }

        default void mError(int code, BaseResponseBean data, Exception e, String msg) {

        }

        default void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> data) {

        }

        default void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> data, int adapter_position) {

        }

        default void getDetailCommentAddSuccess(String data, int adapter_position) {

        }

        default void getDetailPraiseSuccess(String data) {

        }

        default void getDailyStyleDetailSuccess(HomeDailyStyleDetailBean data) {

        }

        default void getCollectionSuccess(String data) {

        }

        default void getCreateOderSuccess(String data) {

        }

        default void getDelCourseSuccess(String data) {

        }


    }


}
