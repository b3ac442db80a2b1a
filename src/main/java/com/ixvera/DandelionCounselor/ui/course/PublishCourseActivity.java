/*
 * Lets a user publish a course by picking categories, an address, a price, text and media, then
 * sending it all through CoursePresenter. Picked files come back in onActivityResult. Images go
 * through the presenter's plain upload. A video first fetches OSS settings, is uploaded by
 * initVideoOSS on a worker thread, and is then registered with the presenter. The presenter's
 * callbacks rebuild mImageBeans, which backs the grid and normally ends with an empty
 * PublishFileBean acting as the add cell. mUploadType, set by the last pick, decides how onClick
 * turns that list into the file id string sent on submit.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.common.BaseActivity;
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.home.adapter.SelectImageAdapter;
import com.ixvera.DandelionCounselor.ui.home.bean.PublishFileBean;
import com.ixvera.DandelionCounselor.ui.sns.activity.PublishSelectAddressActivity;
import com.ixvera.DandelionCounselor.ui.sns.activity.PublishSnsSuccessActivity;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsClassBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.VideoOSSSetBean;
import com.ixvera.DandelionCounselor.ui.sns.popwindow.SnsClassPopWindow;
import com.ixvera.DandelionCounselor.ui.sns.popwindow.SnsClassPopWindow2;
import com.ixvera.DandelionCounselor.util.EditTextDoubleNumWatchUtil;
import com.example.framwork.event.EventBusUtils;
import com.example.framwork.event.EventMessage;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.MediaFile;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PublishCourseActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in initViewsAndEvents after the click listener that uses it is set. That listener
     * reads the field only when tapped, so the order holds as long as nothing is clicked during
     * setup.
     */
    private CoursePresenter mPresenter;
    private SelectImageAdapter mAdapter;
    /**
     * Items shown in the grid. After initAdapter the list ends with an empty bean used as the add
     * cell, and for upload type 1 onClick skips that last element when building ids.
     */
    private List<PublishFileBean> mImageBeans = new ArrayList<>();
    /**
     * Media last returned by the picker, handed back to it as the current selection. del_pic
     * removes from this list at the same grid position as mImageBeans.
     */
    private List<LocalMedia> mSelectImg = new ArrayList<>();
    /**
     * classTypeID holds the comma-joined ids of the checked categories, rebuilt in
     * selectClassPopWindow. mAddress is overwritten by every address result with code 502.
     */
    private String classTypeID, mAddress = "";
    /**
     * Overwritten for each picked file in onActivityResult, so the last file's type wins.
     */
    private int mUploadType = 1; //1普通上传   2：OSS上传文件
    private String mAddressName = "";//选择的地址名
    private String mAddressTitle = "";//选择的具体地址

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish_course;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("发布");
        // Sizes the top spacer to the status bar height so the content starts below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initAdapter();
        // Fetches categories on every tap. The list arrives in getSnsClassSuccess, which opens the
        // picker popup.
        tvType.setOnClickListener(v -> mPresenter.getSnsClass());
        EditTextDoubleNumWatchUtil.watchEditView(tvPrice);
        //输入内容监听
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain to reach 300: 120 typed gives 180, and 301
                // typed gives -1.
                tvContentLength.setText(String.format("加油，还差%d个字哦！", 300 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPresenter = new CoursePresenter(mActivity, new CoursePresenter.IMerchantListView() {
            @Override
            public void mError(int type, BaseResponseBean baseBean, Exception e, String msg) {

            }

            @Override
            public void publishFileSuccess(String[] path, List<PublishFileBean> beans, int uploadType) {
                // An empty result list counts as a failed upload, and the grid is left as it was.
                if (beans.size() == 0) {
                    toast("上传失败");
                    return;
                }
                // Image path: drops the trailing add cell, puts the new uploads first and the
                // earlier items after them, then re-appends the add cell. [A, add] plus uploads
                // [B, C] becomes [B, C, A, add]. Because onActivityResult clears the list before
                // uploading, there are usually no earlier items, giving [B, C, add].
                if (uploadType == 1) {
                    if (mImageBeans.size() > 0) {
                        mImageBeans.remove(mImageBeans.size() - 1);
                    }
                    List<PublishFileBean> imageBeans = new ArrayList<>();
                    imageBeans.addAll(mImageBeans);
                    mImageBeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        PublishFileBean bean = new PublishFileBean();
                        bean.setPath(beans.get(i).getPath());
                        bean.setId(beans.get(i).getId());
                        bean.setDir(uploadType);
                        mImageBeans.add(bean);
                    }
                    mImageBeans.addAll(imageBeans);
                    mImageBeans.add(new PublishFileBean());
                    mAdapter.refreshData(mImageBeans);
                } else if (uploadType == 2) {
                    mImageBeans.clear();
                    PublishFileBean bean = new PublishFileBean();
                    bean.setPath(beans.get(0).getPath());
                    bean.setVideoPath(path[0]);
                    bean.setId(beans.get(0).getId());
                    bean.setDir(uploadType);
                    mImageBeans.add(bean);
                    mImageBeans.add(new PublishFileBean());
                    mAdapter.refreshData(mImageBeans);
                }
            }

            @Override
            public void setSnsPublishSuccess(String msg) {
                toast(msg);
                // Posts event 10016 on the bus, closes this screen, then opens the success screen.
                EventBusUtils.post(new EventMessage(10016));
                finish();
                AppApplication.openActivity(mActivity, PublishSnsSuccessActivity.class);
            }

            @Override
            public void getSnsClassSuccess(List<SnsClassBean> beans) {
                selectClassPopWindow(beans);
            }

            @Override
            public void getVideoOSSSetSuccess(VideoOSSSetBean result, String url) {
                //OSS上传, on its own thread, since initVideoOSS waits for the upload to end
                new Thread(() -> initVideoOSS(result, url)).start();
            }

            @Override
            public void getVideoOSSPublishSuccess(String fileId, String url) {
                // The registered OSS video replaces the grid contents with one item whose path and
                // video path are both url. No add cell is appended here, so the grid shows only
                // the video.
                mImageBeans.clear();
                PublishFileBean bean = new PublishFileBean();
                bean.setPath(url);
                bean.setVideoPath(url);
                bean.setId(fileId);
                bean.setDir(2);
                mImageBeans.add(bean);
                mAdapter.refreshData(mImageBeans);
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_address, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_address:
                // Request code 501 pairs with result code 502, which onActivityResult checks
                // before reading the address extras.
                startActivityFromChild(this, new Intent(mActivity, PublishSelectAddressActivity.class), 501);
                break;
            case R.id.tv_submit:
                String title = etTitle.getText().toString();
                String content = tvContent.getText().toString();
                String course_money = tvPrice.getText().toString();
                // For video the id of the first item is sent, or "" once it is deleted. Otherwise
                // the ids of every item but the trailing add cell are joined with commas: [A, B,
                // add] gives "A,B", and [add] alone gives "".
                String fileID = "";
                if (mUploadType == 2) {
                    // An empty list gives "" rather than reading index 0.
                    fileID = mImageBeans.isEmpty() ? "" : mImageBeans.get(0).getId();
                } else {
                    // Stops one before the end to leave out the add cell, and puts a comma after
                    // every id except the one at size - 2.
                    for (int i = 0; i < mImageBeans.size() - 1; i++) {
                        PublishFileBean bean = mImageBeans.get(i);
                        if (i == mImageBeans.size() - 2) {
                            fileID += bean.getId();
                        } else {
                            fileID += bean.getId() + ",";
                        }
                    }
                }
                // Sends the category ids, text, upload type, file ids, price and three address
                // fields. Success comes back through setSnsPublishSuccess.
                mPresenter.setSnsPublish(classTypeID, title, content, mUploadType, fileID, course_money, mAddress, mAddressName, mAddressTitle);
                break;
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new SelectImageAdapter(mActivity);
        // Four columns with vertical scrolling turned off, so the grid does not scroll on its own.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(mAdapter);
        // Seeds the grid with the empty bean that serves as the add cell.
        mImageBeans.add(new PublishFileBean());
        mAdapter.refreshData(mImageBeans);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            hideSoftInput(view);
            switch (view.getId()) {
                case R.id.del_pic:
                    LogPlus.e(position);
                    // Removes the tapped item from both lists at the same position, so the two
                    // lists must stay aligned.
                    mImageBeans.remove(position);
                    mSelectImg.remove(position);
                    mAdapter.refreshData(mImageBeans);
                    break;
                case R.id.pic:
                    // Opens the picker with request code 101 and mSelectImg preselected. The
                    // result is handled in onActivityResult.
                    PhotoUtils.selectSingleVideo(mActivity, 1, mSelectImg, 101);
                    break;
            }
        });
    }

    /**
     * 选择分类
     */
    private void selectClassPopWindow(List<SnsClassBean> list) {
        SnsClassPopWindow2 snsClassPopWindow = new SnsClassPopWindow2(mActivity, "选择分类", list, new SnsClassPopWindow.OnSelectValueListener() {
            @Override
            public void onSelect(List<SnsClassBean> beans, int indexPost) {
                // Rebuilds names and ids from scratch on each selection. Checked beans A (id 3)
                // and B (id 7) give the label "A,B" and classTypeID "3,7". With none checked, both
                // stay "" and the label is cleared.
                String classNames = "";
                classTypeID = "";
                for (int i = 0; i < beans.size(); i++) {
                    SnsClassBean bean = beans.get(i);
                    if (bean.isCheck()) {
                        classNames += bean.getCategory_name() + ",";
                        classTypeID += bean.getId() + ",";
                    }
                }
                // The trailing comma is trimmed only when something was checked. Names and ids are
                // filled together, so one check covers both.
                if (!StringUtils.isEmpty(classNames)) {
                    classNames = classNames.substring(0, classNames.length() - 1);
                    classTypeID = classTypeID.substring(0, classTypeID.length() - 1);
                }
                tvType.setText(classNames);
            }
        });
        // The popup is anchored to the bottom of the screen.
        snsClassPopWindow.setPopupGravity(Gravity.BOTTOM);
        snsClassPopWindow.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501:
                // The three address fields are overwritten before the empty check. A 502 result
                // without an address still replaces the name and title, but leaves the label text
                // as it was.
                if (resultCode == 502) {
                    mAddressName = data.getStringExtra("address_name");
                    mAddressTitle = data.getStringExtra("address_title");
                    mAddress = data.getStringExtra("address");
                    if (StringUtils.isEmpty(mAddress)) {
                        return;
                    }
                    // The label is the name and the detail joined by a middle dot.
                    tvAddress.setText(mAddressName + "·" + mAddressTitle);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // The grid is emptied as soon as the picker returns OK, before any upload
                    // ends. The success callbacks or the OSS failure path put items back.
                    mImageBeans.clear();
                    mSelectImg = PictureSelector.obtainMultipleResult(data);
                    if (mSelectImg.size() > 0) {
                        String[] file = new String[mSelectImg.size()];
                        // Each pass sets mUploadType, so a mixed pick ends with the type of the
                        // last file: [photo, video] gives 2.
                        for (int i = 0; i < mSelectImg.size(); i++) {
                            String path = PhotoUtils.selectPhotoShow(this, mSelectImg.get(i));
                            if (MediaFile.isVideoFileType(path)) {
                                mUploadType = 2;
                            } else {
                                mUploadType = 1;
                            }
                            file[i] = path;
                        }
                        LogPlus.e(file);
                        //文件上传处理
                        if (mUploadType == 2) {//视频OSS上传
                            // Only the first path goes on. The settings come back in
                            // getVideoOSSSetSuccess together with that path.
                            mPresenter.getVideoOSSSet(file[0]);
                        } else {//普通上传
                            mPresenter.publishFile(file, "", mUploadType);
                        }
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * 初始化Video的oss上传
     */
    private void initVideoOSS(VideoOSSSetBean result, String url) {
        // Temporary STS credentials taken from the server's settings authorise this client.
        OSSStsTokenCredentialProvider credentialProvider = new
                OSSStsTokenCredentialProvider(result.getAccessKeyId(),
                result.getAccessKeySecret(), result.getSecurityToken());
        ClientConfiguration configuration = new ClientConfiguration();
        // 35 * 1000 ms is 35 seconds, the same value used for the socket timeout below.
        configuration.setConnectionTimeout(35 * 1000);  //连接超时时间
        configuration.setSocketTimeout(35 * 1000);      //Socket超时时间
        configuration.setMaxConcurrentRequest(5);       //同时最大并发请求数
        configuration.setMaxErrorRetry(2);              //错误重试次数
        // The client targets the endpoint returned by getDomain.
        OSS oss = new OSSClient(getApplicationContext(),
                result.getDomain(), credentialProvider, configuration);
        String bucketName = result.getBucket();//上传空间名
        String dateStr = DateUtil.getInstance().getCurDateStr2().trim();
        String dir = "uploads/video/";//上传目录
        // Object key is uploads/video/<current date string>_<random UUID>_file.mp4 inside the
        // bucket the server named, so uploads at the same moment keep apart.
        String fileName = dateStr + "_" + UUID.randomUUID() + "_file.mp4";
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, dir + fileName, url);
        // The upload starts asynchronously. Both callbacks go through runOnUiThread before
        // touching views or the presenter.
        OSSAsyncTask task = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                PublishCourseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Registers the upload with the presenter using the file name without the
                        // uploads/video/ prefix, the bucket and the local path. The result arrives
                        // in getVideoOSSPublishSuccess.
                        mPresenter.getVideoOSSPublish(fileName, bucketName, url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure was local or came
                // from the service. The user is told, and the add cell comes back for another pick.
                runOnUiThread(() -> {
                    toast("上传失败");
                    mImageBeans.add(new PublishFileBean());
                    mAdapter.refreshData(mImageBeans);
                });
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogPlus.e("ErrorCode----" + serviceException.getErrorCode());
                    LogPlus.e("RequestId----" + serviceException.getRequestId());
                    LogPlus.e("HostId----" + serviceException.getHostId());
                    LogPlus.e("RawMessage----" + serviceException.getRawMessage());
                }
            }
        });
        // Blocks the calling thread until the upload ends, which is why getVideoOSSSetSuccess
        // starts a new Thread; on the UI thread this wait would freeze the screen.
        task.waitUntilFinished(); // 等待上传完成
    }
}
