/*
 * Sends the home screen's three signed-in requests (consultant detail, on-line toggle and course
 * totals) and hands the results to the IMerchantListView given at construction. Each request
 * rebuilds the inherited requestInfo just before posting it. Each success has its own callback,
 * and every failure first runs the listener's default handling and then reaches mError. Only the
 * detail answer is parsed, into HomeConsultDetailBean.
 */
package com.ixvera.DandelionCounselor.ui.home.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.ixvera.DandelionCounselor.common.BaseRequestInfo;
import com.ixvera.DandelionCounselor.ui.home.bean.HomeConsultDetailBean;

/**
 * The signed-in consultant's detail, on-line state and course totals.
 */
public class HomePresenter extends BasePresenter {
    /**
     * Every callback of all three requests goes through this view, so construction needs a
     * non-null one.
     */
    private IMerchantListView iMerchant;

    public HomePresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 咨询师详情
     */
    public void getDetail() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63c0a1e2b3d41", true);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                HomeConsultDetailBean bean = JSONUtils.jsonString2Bean(result.getData(), HomeConsultDetailBean.class);
                // A parse failure or a missing info object ends the request silently: neither
                // getDetailSuccess nor mError is called.
                if (bean != null && bean.getInfo() != null) {
                    iMerchant.getDetailSuccess(bean);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                // The default handling runs before the view hears of the failure;
                // BasePresenterTest shows that it toasts the server's message.
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }
        });
    }

    /**
     * 上线/下线: on_line_status is the current state, which the server flips.
     */
    public void getUserOnLine(int onLineStatus) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63c0a1e2b3d42", true);
        requestInfo.put("on_line_status", onLineStatus);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // The view gets back the value it sent, not the new state: sending 0 while off
                // line lets the server put the user on line, yet the callback still carries 0.
                iMerchant.getUserOnLineSuccess(onLineStatus);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }
        });
    }

    /**
     * 课程统计: the raw data, with sell_course and audit_course.
     */
    public void getConsultCourseTotal(int user_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63c0a1e2b3d43", true);
        requestInfo.put("user_id", user_id);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // Nothing is parsed or null-checked here, so the view receives exactly the data
                // string the server answered.
                iMerchant.getConsultCourseTotalSuccess(result.getData());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }
        });
    }

    /**
     * Every method has an empty default, so a view overrides only the callbacks it needs.
     */
    public interface IMerchantListView {
        default void mError(int code, BaseResponseBean result, Exception throwable, String message) {
        }

        default void getDetailSuccess(HomeConsultDetailBean detailBean) {
        }

        default void getUserOnLineSuccess(int onLineStatus) {
        }

        default void getConsultCourseTotalSuccess(String data) {
        }
    }
}
