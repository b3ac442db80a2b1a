/*
 * Fetches the message screens' data from the server and hands the parsed results to an
 * IMerchantListView. Every public method follows the same path. It rebuilds the inherited
 * requestInfo from BaseRequestInfo with its own request code, adds any parameters as strings, then
 * calls post with a listener. On success the listener parses success.getData() into beans and
 * calls one view callback; on failure it runs the base handling and then forwards the message to
 * mError. The four list methods share the getMessageListSuccess callback, so a view that loads
 * several lists must track which request it made.
 */
package com.ixvera.DandelionCounselor.ui.message.presenter;

import android.content.Context;

import com.ixvera.DandelionCounselor.common.BaseRequestInfo;
import com.ixvera.DandelionCounselor.ui.home.bean.HomeArticleDetailBean;
import com.ixvera.DandelionCounselor.ui.message.bean.MessageCountBean;
import com.ixvera.DandelionCounselor.ui.message.bean.MessageListBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter {

    /**
     * Receives every result and error; set once in the constructor and never replaced.
     */
    private IMerchantListView iMerchant;

    /**
     * Every callback has an empty default, so a screen overrides only the ones for the requests it
     * makes; a callback it leaves alone silently drops its result.
     */
    public interface IMerchantListView {
        default void mError(String msg) {
        }

        default void getMessageListSuccess(List<MessageListBean.DataBean> datas) {
        }

        default void getMessagePlatformDetailSuccess(HomeArticleDetailBean detailBean) {

        }

        default void getMessageCountSuccess(List<MessageCountBean> datas) {
        }
    }

    public MessagePresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }


    //消息列表
    public void getMessageList(int page, int msgtype) {
        // The request is built into the inherited requestInfo field, while post receives only an
        // empty string and the listener, so the parameter puts have to come between this
        // assignment and the post call.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("623d33ddf17a0", true);
        requestInfo.put("page", page + "");
        // Page size is fixed at 10 and sent as text, as are page and msgtype; for example page 3
        // and msgtype 1 go out as "3" and "1".
        requestInfo.put("pagesize", "10");
        requestInfo.put("msgtype", msgtype + "");
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                MessageListBean listBean = JSONUtils.jsonString2Bean(success.getData(), MessageListBean.class);
                // A null parse and an empty data list both end in the else branch, so the view
                // always gets a list, possibly empty, and never a missing call, and can end its
                // loading state either way.
                if (listBean != null && listBean.getData().size() > 0) {
                    iMerchant.getMessageListSuccess(listBean.getData());
                } else {
                    iMerchant.getMessageListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                // The base failure handling runs first, then the view is told through mError,
                // which receives only the message text and not the code or exception.
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }

    //订单消息列表
    public void getMessageOrderList(int page, int msgtype) {
        // Same request shape and result handling as getMessageList; only the request code differs,
        // and the result arrives through the same getMessageListSuccess callback.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("5cc56966e9287", true);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");
        requestInfo.put("msgtype", msgtype + "");
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                MessageListBean listBean = JSONUtils.jsonString2Bean(success.getData(), MessageListBean.class);
                if (listBean != null && listBean.getData().size() > 0) {
                    iMerchant.getMessageListSuccess(listBean.getData());
                } else {
                    iMerchant.getMessageListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }

    //评论消息列表
    public void getMessagePingList(int page, int msgtype) {
        // Same pattern as getMessageList, with its own request code.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6226d17c5a8c2", true);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");
        requestInfo.put("msgtype", msgtype + "");
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                MessageListBean listBean = JSONUtils.jsonString2Bean(success.getData(), MessageListBean.class);
                if (listBean != null && listBean.getData().size() > 0) {
                    iMerchant.getMessageListSuccess(listBean.getData());
                } else {
                    iMerchant.getMessageListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }

    //点赞消息列表
    public void getMessagePraiseList(int page, int msgtype) {
        // Same pattern again, with its own request code and the shared list callback.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6226f97b406a8", true);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");
        requestInfo.put("msgtype", msgtype + "");
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                MessageListBean listBean = JSONUtils.jsonString2Bean(success.getData(), MessageListBean.class);
                if (listBean != null && listBean.getData().size() > 0) {
                    iMerchant.getMessageListSuccess(listBean.getData());
                } else {
                    iMerchant.getMessageListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }

    //获取消息数量
    public void getMessageCount() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6226aa7e6693f", true);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                // Parsed as an array of beans rather than one wrapper object; null and empty both
                // give the view an empty list. No parameters beyond those BaseRequestInfo supplies
                // are added to this request.
                List<MessageCountBean> countBeans = JSONUtils.jsonString2Beans(success.getData(), MessageCountBean.class);
                if (countBeans != null && countBeans.size() > 0) {
                    iMerchant.getMessageCountSuccess(countBeans);
                } else {
                    iMerchant.getMessageCountSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }

    /**
     * 平台消息详情
     */
    public void getMessagePlatformDetail(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("5d64a46459991", true);
        requestInfo.put("id", id + "");
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean success) {
                HomeArticleDetailBean detailBean = JSONUtils.jsonString2Bean(success.getData(), HomeArticleDetailBean.class);
                // Unlike the list methods, a null parse produces no callback at all, so the view
                // sees neither a success nor an mError call.
                if (detailBean != null) {
                    iMerchant.getMessagePlatformDetailSuccess(detailBean);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean failed, Exception ex, String message) {
                super.requestFailed(code, failed, ex, message);
                iMerchant.mError(message);
            }
        });
    }
}
