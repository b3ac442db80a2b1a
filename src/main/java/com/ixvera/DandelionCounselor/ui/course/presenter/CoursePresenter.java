/*
 * Sends the requests of a course and community screen to the server and passes the parsed replies
 * back through the IMerchantListView callbacks. Each public method rebuilds the inherited
 * requestInfo field through BaseRequestInfo, adds its parameters and posts it. The anonymous
 * listener then parses result.getData() with JSONUtils and calls one method on iMerchant, or
 * mError on failure. Every method overwrites the same requestInfo, so getMineCourseList and
 * getCourseList(int, String) can compare it with the request they captured and drop replies that a
 * later call has superseded. getVideoOSSSet and getVideoOSSPublish do not send mSelectImg; they
 * keep it and pass it back untouched so the view can match each reply to its selection.
 */
package com.ixvera.DandelionCounselor.ui.course.presenter;

import android.content.Context;

import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.common.BaseRequestInfo;
import com.ixvera.DandelionCounselor.ui.home.bean.PublishFileBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsClassBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.VideoOSSSetBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.noHttp.RequestInfo;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursePresenter extends BasePresenter {

    /**
     * Receives every result and error this presenter produces. The constructor sets it once and no
     * method here replaces it, so replies that arrive late still go to the same view.
     */
    private IMerchantListView iMerchant;

    public CoursePresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 获取分类类型集合
     */
    public void getSnsClass(){
        //63bcd8cfb6f89
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63bcd8cfb6f89",true);
        // Posts the requestInfo built just above, with an empty first argument, as every post here
        // does.
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                List<SnsClassBean> mSnsClassBeanList = JSONUtils.jsonString2Beans(result.getData(), SnsClassBean.class);
                // An unparseable reply and an empty array both take the else branch, so on success
                // the view always gets a list and never null.
                if (mSnsClassBeanList != null && mSnsClassBeanList.size() > 0) {
                    iMerchant.getSnsClassSuccess(mSnsClassBeanList);
                } else {
                    iMerchant.getSnsClassSuccess(new ArrayList<SnsClassBean>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                // The base listener handles the failure first, and only then is the view told
                // through mError.
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * 我的课程搜索
     */
    public void getMineCourseList(int page,String category_id){
        //63be0c7bf03a6
        //page	否	int	页数
        //pagesize	否	int	每页数量
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be0c7bf03a6",true);
        requestInfo.put("category_id", category_id);
        requestInfo.put("page", page);
        requestInfo.put("pagesize", 10);
        requestInfo.put("user_id", AppApplication.getInstance().userInfo.id);
        // A reply to a list request that a later one has replaced (another tab, page or refresh)
        // is dropped, so it can't overwrite the list that the later one asked for.
        RequestInfo sent = requestInfo;
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                // The check compares references. Any later call on this presenter replaces
                // requestInfo, not only another list load. So a praise sent while page 2 is
                // loading also causes the page 2 reply to be ignored.
                if (sent != requestInfo) {
                    return;
                }
                SnsListBean snsListBean = JSONUtils.jsonString2Bean(result.getData(), SnsListBean.class);
                // Logs the parsed bean before the view sees it. Apart from the request code, this
                // log is the only difference from getCourseList(int, String).
                LogPlus.e(snsListBean);
                if (snsListBean != null && snsListBean.getData() != null && snsListBean.getData().size() > 0) {
                    // This method and getCourseList(int, String) report through the same one-list
                    // callback, so the view cannot tell which of the two a list came from.
                    iMerchant.getCourseListSuccess(snsListBean.getData());
                } else {
                    iMerchant.getCourseListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                // A stale failure is dropped before super.requestFailed, so the base handling
                // never runs for it either.
                if (sent != requestInfo) {
                    return;
                }
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * 课程分类
     */
    public void getCourseList(int page,String category_id){
        //63be0ef244558
        //category_id	是	int	分类ID
        //page	否	int	页数
        //pagesize	否	int	每页数量
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be0ef244558",true);
        // Sends the same parameters as getMineCourseList, with pagesize fixed at 10 and user_id
        // read from the application's userInfo.
        requestInfo.put("category_id", category_id);
        requestInfo.put("page", page);
        requestInfo.put("pagesize", 10);
        requestInfo.put("user_id", AppApplication.getInstance().userInfo.id);
        // A reply to a list request that a later one has replaced (another tab, page or refresh)
        // is dropped, so it can't overwrite the list that the later one asked for.
        RequestInfo sent = requestInfo;
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                if (sent != requestInfo) {
                    return;
                }
                // Null data, a parse failure and an empty page all reach the view as an empty
                // list. The view gets no separate signal that the pages have run out.
                SnsListBean snsListBean = JSONUtils.jsonString2Bean(result.getData(), SnsListBean.class);
                if (snsListBean != null && snsListBean.getData() != null && snsListBean.getData().size() > 0) {
                    iMerchant.getCourseListSuccess(snsListBean.getData());
                } else {
                    iMerchant.getCourseListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                if (sent != requestInfo) {
                    return;
                }
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * Sns动态推荐
     */
    public void getCourseList(int page,String community_category_id,int mListPosition){
        //620da2337ff36
        //community_category_id	是	int	分类id
        //page	否	int	页数
        //pagesize	否	int	每页数量
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620da2337ff36",true);
        // This load has no stale-reply check, so overlapping calls each reach the view. The list
        // comes back tagged with the caller's mListPosition, which tells the view which list the
        // items belong to.
        requestInfo.put("community_category_id", community_category_id);
        requestInfo.put("page", page);
        requestInfo.put("pagesize", 10);
        requestInfo.put("user_id", AppApplication.getInstance().userInfo.id);
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                SnsListBean snsListBean = JSONUtils.jsonString2Bean(result.getData(), SnsListBean.class);
                if (snsListBean != null && snsListBean.getData() != null && snsListBean.getData().size() > 0) {
                    iMerchant.getCourseListSuccess(snsListBean.getData(),mListPosition);
                } else {
                    iMerchant.getCourseListSuccess(new ArrayList<>(),mListPosition);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * sns详情点赞
     */
    public void getDetailPraise(String dynamic_id,int position){
        //620db193c258f
        //dynamic_id	是	int	动态id
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("620db193c258f",true);
        // The id is already a String. The concatenation only turns a null into the text "null".
        requestInfo.put("dynamic_id", "" + dynamic_id);
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                // Returns the caller's position unchanged together with the server's message.
                iMerchant.getDetailPraiseSuccess(result.getMessage(),position);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }


    /**
     * Uploads the given files with postMoreImage. When dir is 1 they are tagged with dir "images"
     * and map key "file[]". Any other value tags them with dir "file[]" and key "file". The same
     * array is also put on requestInfo under "file[]".
     */
    public void publishFile(String[] file, String image, int dir) {
        //6209fa12b7203
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/6209fa12b7203", true);
        //dir	是	string	上传文件名 如：images file[]等
        if (dir == 1) {
            requestInfo.put("dir", "images");
        } else {
            requestInfo.put("dir", "file[]");
        }
        //file	是	string	选择图片视频
        requestInfo.put("file[]", file);

        // The map key depends on dir, so with dir 2 the files go under "file" while requestInfo
        // still carries them as "file[]".
        HashMap stringMap = new HashMap<>();
        if (dir == 1) {
            stringMap.put("file[]", file);
        } else {
            stringMap.put("file", file);
        }

        postMoreImage("上传中", stringMap, new OnInterfaceRespListener<BaseResponseBean>() {

            @Override
            public void requestSuccess(BaseResponseBean result) {
                // If the reply has no data, or the list fails to parse, the method returns with no
                // callback, so the view hears of neither success nor error.
                if (result == null || result.getData() == null) {
                    return;
                }

                List<PublishFileBean> mList = JSONUtils.jsonString2Beans(result.getData(), PublishFileBean.class);
                if (mList == null) {
                    return;
                }

                // Passes the caller's original array back beside the parsed PublishFileBean list,
                // and dir so the view knows which kind of upload finished.
                iMerchant.publishFileSuccess(file,mList,dir);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                // Unlike the other failure handlers here, this one skips super.requestFailed and
                // only calls mError.
                iMerchant.mError(code, result, throwable, message);
            }
        });
    }

    /**
     * sns 添加课程
     */
    public void setSnsPublish(String category_id,String course_title,String course_content,
                              int upload_type,String upload_id,String price,String address,
                              String address_name,String address_title){
        //63be0982dab55
        //category_id	是	int	分类id
        //course_title	是	string	标题
        //course_content	是	string	内容
        //upload_type	是	int	课程类型
        //upload_id	是	string	上传id
        //price	是	string	价格
        //address	是	string	地点
        //address_name	否	string	地点名字
        //address_title	否	string	地点标题

        if (StringUtils.isEmpty(category_id)) {
            // The checks run in this order and stop at the first failure with a toast. With both
            // category and title missing, only the category prompt shows and no request is sent.
            ToastUtil.show(context,"请选择分类");
            return;
        }

        if (StringUtils.isEmpty(course_title)) {
            ToastUtil.show(context,"请输入5-30字标题");
            return;
        }

        // length() counts Java chars. A title of 4 chars is rejected, 5 and 30 pass, and 31 is
        // rejected. The prompt is the same one used for an empty title.
        if (course_title.length() < 5 || course_title.length() > 30) {
            ToastUtil.show(context,"请输入5-30字标题");
            return;
        }

        if (StringUtils.isEmpty(course_content)) {
            ToastUtil.show(context,"请输入内容");
            return;
        }

        if (StringUtils.isEmpty(upload_id)) {
            ToastUtil.show(context,"请选择图片、视频");
            return;
        }

        if (StringUtils.isEmpty(price)) {
            ToastUtil.show(context,"请输入金额");
            return;
        }

        if (StringUtils.isEmpty(address)) {
            ToastUtil.show(context,"请选择所在位置");
            return;
        }

        // address_name and address_title are optional and are not checked. Through the "" +
        // concatenation, a null value is sent as the text "null".
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("63be0982dab55",true);
        requestInfo.put("category_id", "" + category_id);
        requestInfo.put("course_title", "" + course_title);
        requestInfo.put("course_content", "" + course_content);
        // upload_type is an int and is sent as its decimal text.
        requestInfo.put("upload_type", "" + upload_type);
        requestInfo.put("upload_id", "" + upload_id);
        requestInfo.put("price", "" + price);
        requestInfo.put("address", "" + address);
        requestInfo.put("address_name", "" + address_name);
        requestInfo.put("address_title", "" + address_title);
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                // Only the server's message reaches the view; the reply's data is not read.
                iMerchant.setSnsPublishSuccess(result.getMessage());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * oss设置
     */
    public void getVideoOSSSet(String mSelectImg){
        //62b1332d9c76f
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("62b1332d9c76f", true);
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                // If the data does not parse into a VideoOSSSetBean, no callback fires at all.
                VideoOSSSetBean videoOSSSetBean = JSONUtils.jsonString2Bean(result.getData(), VideoOSSSetBean.class);
                if (videoOSSSetBean != null) {
                    iMerchant.getVideoOSSSetSuccess(videoOSSSetBean,mSelectImg);
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * oss资源发布
     */
    public void getVideoOSSPublish(String name,String bucket_name,String mSelectImg){
        //62b11f9e70197
        //name	是	string	文件名
        //url	是	string	bucket 下 uploads/video/ 中的文件地址
        //size	是	string	文件大小
        //tmp_name	否	string	文件标识
        //ext	否	string	文件扩展名
        //mime	是	string	mime类型
        String url = "https://" + bucket_name + ".oss-cn-hangzhou.aliyuncs.com/uploads/video/" + name;
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("62b11f9e70197", true);
        requestInfo.put("name", name);
        requestInfo.put("url", url);
        // size is always sent as "0", and ext and mime as mp4 whatever the file is; tmp_name
        // repeats name.
        requestInfo.put("size", "0");
        requestInfo.put("tmp_name", name);
        requestInfo.put("ext", "mp4");
        requestInfo.put("mime", "video/mp4");
        post("",new OnInterfaceRespListener<BaseResponseBean>(){

            @Override
            public void requestSuccess(BaseResponseBean result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                // Reads the fileId field straight out of the data JSON and passes it to the view
                // with mSelectImg.
                String fileId = JSONUtils.getNoteJson(result.getData(),"fileId");
                iMerchant.getVideoOSSPublishSuccess(fileId,mSelectImg);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception throwable, String message) {
                super.requestFailed(code, result, throwable, message);
                iMerchant.mError(code, result, throwable, message);
            }

        });
    }

    /**
     * Every method has an empty default body, so a view overrides only the callbacks for the calls
     * it makes and the rest do nothing.
     */
    public interface IMerchantListView {

        /**
         * Every request here calls this on failure. All of them run super.requestFailed first,
         * except publishFile.
         */
        default void mError(int code, BaseResponseBean result, Exception throwable, String message){};

        default void getSnsClassSuccess(List<SnsClassBean> snsClassBeanList){};

        default void getCourseListSuccess(List<SnsListBean.DataBean> dataBeanList){};

        default void getDetailPraiseSuccess(String message,int position){};

        /**
         * The two getCourseListSuccess overloads differ only by listPosition. Only the
         * three-argument getCourseList uses this one.
         */
        default void getCourseListSuccess(List<SnsListBean.DataBean> dataBeanList,int listPosition){};

        default void publishFileSuccess(String[] files,List<PublishFileBean> mFilesList,int dir){};

        default void getVideoOSSSetSuccess(VideoOSSSetBean videoOSSSetBean,String mSelectImg){};

        default void getVideoOSSPublishSuccess(String fileId,String mSelectImg){};

        default void setSnsPublishSuccess(String message){};

    }
}
