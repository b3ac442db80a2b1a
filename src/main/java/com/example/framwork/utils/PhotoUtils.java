/*
 * Launches the PictureSelector camera or gallery for images, videos or both, always behind a
 * runtime request for camera and storage permissions, and turns picked LocalMedia items into
 * usable file paths. Every picker method follows the same path: build a PermissionX request, show
 * a settings dialog for denied permissions, and on full grant configure a PictureSelector builder.
 * Results come back either through the activity's onActivityResult under the given request code or
 * through an OnResultCallbackListener. getPhotoUri, selectPhotoShow and returnUri then choose a
 * compressed, cropped, Android Q or original path for each item.
 */
package com.example.framwork.utils;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.example.framwork.R;
import com.example.framwork.glide.GlideEngine;
import com.example.framwork.widget.selectgvimage.UpdatePhotoInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stateless helper with only static methods, so any FragmentActivity can call them without
 * creating an instance; the class keeps no fields between calls.
 */
public class PhotoUtils {
    //启动相机
    public static void cameraPhoto(FragmentActivity activity, int code) {
        // The permission request is asynchronous, so this method returns before the camera opens,
        // and the result later reaches the activity's onActivityResult under the given code.
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // The camera opens only when every requested permission is granted.
                    if (!allGranted) {
                        // On denial only a toast is shown and the caller gets no result under its
                        // request code, so callers must not wait on one.
                        ToastUtil.show(activity,"未获取到相应权限");
                        return;
                    }
                    // Opens the camera directly in single mode for images, compressing the shot
                    // through the settings below; cropping is off, so the result never carries a
                    // cut path.
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .isEnableCrop(false)
                            .isCompress(true)
                            .isGif(false)
                            .minimumCompressSize(100) //小于100kb 的图片不压缩
                            .isPreviewEggs(true)//预览时是否增强左右滑动体验
                            .isCamera(true)//是否显示拍照按钮
                            .forResult(code);
                });
    }

    /**
     * 单选选择图片，并回显已选图片
     */
    public static void selectSinglePhoto(FragmentActivity activity, List<LocalMedia> listBack, int code) {
        // A null list is replaced by an empty one so selectionData always gets a non-null list,
        // meaning nothing is shown as preselected.
        if (listBack == null) {
            listBack = new ArrayList<>();
        }
        // Reassigning the parameter above makes it not effectively final, and Java lambdas can
        // only capture effectively final locals, so this copy is what the callback below uses.
        List<LocalMedia> finalListBack = listBack;
        // Asks for camera and both storage permissions even for gallery picking, because
        // isCamera(true) below also offers a shooting button inside the gallery.
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // Only a full grant opens the gallery; a partial grant, such as camera without
                    // storage, falls into the toast branch.
                    if (allGranted) {
                        // Single-image gallery with maxSelectNum and minSelectNum both 1, so
                        // confirming needs exactly one image; items in finalListBack show as
                        // already checked when the gallery opens.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(code);
                    } else {
                        // Denial ends the flow here, with no result delivered under the request
                        // code.
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    //单选选择图片
    public static void selectSinglePhoto(FragmentActivity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Same permission flow as the request-code overload, but the chosen image comes back
        // through the listener instead of onActivityResult, and no earlier selection is
        // preselected.
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Builder settings match the request-code single-image picker except that
                        // selectionData is not set and forResult takes the listener.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(listener);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    //单选选择图片
    public static void selectSinglePhoto2(FragmentActivity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Behaves the same as the listener overload of selectSinglePhoto: same permissions, same
        // picker settings, same listener delivery.
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Single-image gallery whose result goes to the listener; if the user
                        // backs out, the listener's cancel callback runs rather than any result.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(listener);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    /**
     * 图片视频多选（最多一个视频），并回显已选内容
     */
    public static void selectSingleAll(FragmentActivity activity, int maxVideoNumber, List<LocalMedia> selectionData, int code) {
        // Null becomes an empty list, so the gallery opens with nothing preselected.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }
        // Effectively final copy captured by the permission callback below.
        List<LocalMedia> finalListBack = selectionData;
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // ofAll lists both images and videos; maxSelectNum(maxVideoNumber) caps
                        // the total picked while maxVideoSelectNum(1) allows at most one video
                        // among them, so a call with 9 allows up to nine items in total, one of
                        // which may be a video.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxVideoNumber)
                                .maxVideoSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(code);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }


    /**
     * 图片视频多选（最多一个视频），不回显
     */
    public static void selectSingleAll2(FragmentActivity activity, int maxVideoNumber, OnResultCallbackListener<LocalMedia> listener) {
        // A fresh empty list each call, so this picker never preselects earlier choices.
        List<LocalMedia> finalListBack = new ArrayList<>();
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Same mixed image and video limits as selectSingleAll, but results go to
                        // the listener, so callers must handle them in its callbacks instead of
                        // onActivityResult.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxVideoNumber)
                                .maxVideoSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(listener);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }


    /**
     * 多选选择图片，并回显已选图片
     *
     * @param selectMax 可选择图片的数量
     */
    public static void selectSinglePhoto(FragmentActivity activity, int selectMax, List<LocalMedia> selectionData, int code) {
        // Null becomes an empty list, so no image is preselected.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }
        List<LocalMedia> finalListBack = selectionData;
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Multiple-image gallery where selectMax caps how many images may be
                        // checked and minSelectNum(1) requires at least one; preselected items in
                        // finalListBack count toward the cap, so passing 3 with two already
                        // selected leaves room for one more.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(selectMax)
                                .minSelectNum(1)
                                .imageSpanCount(3)//展示列表列号
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(code);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    /**
     * 图片选择 裁剪
     *
     * @param selectMax   可选择图片的数量
     * @param selectionData  需要回显的图片集合，已存在集合中的图片会被选中
     */
    public static void selectSinglePhotoEnableCrop(FragmentActivity activity, int selectMax, List<LocalMedia> selectionData, int widthRatio, int heightRatio, int code) {
        // Null becomes an empty list, so nothing is preselected and the crop flow starts from a
        // clean selection.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }
        List<LocalMedia> finalListBack = selectionData;
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Crop is turned on here, unlike the other pickers, so picked images carry
                        // a cut path that selectPhotoShow prefers when the image was not also
                        // compressed.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(selectMax)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(true)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(true)//是否显示裁剪矩形边框
                                .cropImageWideHigh(widthRatio, heightRatio)//裁剪宽高
                                .withAspectRatio(widthRatio, heightRatio)//裁剪比例
                                .showCropGrid(true)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(code);
                    } else {
                        // Denial ends the flow with a toast, so neither the crop screen nor
                        // onActivityResult is reached.
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    /**
     * 视频多选,并回显
     */
    public static void selectSingleVideo(FragmentActivity activity, int selectMax, List<LocalMedia> selectionData, int forResultCode) {
        // Null becomes an empty list, so no video is preselected.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }
        List<LocalMedia> finalListBack = selectionData;
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // ofVideo limits the gallery to videos; selectMax caps how many may be
                        // picked, and the result is returned under forResultCode.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(selectMax)
                                .minSelectNum(1)
                                .videoMaxSecond(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(forResultCode);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    /**
     * 视频选择，不回显
     */
    public static void selectSingleVideo(FragmentActivity activity, OnResultCallbackListener<LocalMedia> listener) {

        // A new empty list each call, so no earlier choice is shown as selected.
        List<LocalMedia> finalListBack = new ArrayList<>();
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Video-only gallery in multiple mode but capped at one item by
                        // maxSelectNum(1), with the result sent to the listener.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .showCropFrame(false)//是否显示裁剪矩形边框
                                .showCropGrid(false)//是否显示裁剪矩形网格
                                .openClickSound(false)
                                .selectionData(finalListBack)//是否传入已选图片
                                .minimumCompressSize(100)//小于100kb的图片是否不压缩
                                .videoMaxSecond(180)//显示多少秒以内的视频
                                .forResult(listener);
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });

    }

    /**
     * Resolves an upload path for picked media after the same permission check, stepping through
     * the list in order; the string returned is whatever photoPath holds when request returns.
     */
    public static String getPhotoUri(FragmentActivity activity, List<LocalMedia> list) {
        // An AtomicReference gives the callback lambda a mutable holder, since a plain local
        // String could not be reassigned from inside it.
        AtomicReference<String> photoPath = new AtomicReference<>("");
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "未获取到相应权限", "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // An empty or null list leaves photoPath unchanged and skips all size
                        // checks.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // Each item overwrites photoPath, so when every item passes, the path kept
                        // belongs to the last one in the list.
                        for (int i = 0; i < list.size(); i++) {
                            LocalMedia localMedia = list.get(i);
                            UpdatePhotoInfo updatePhotoInfo = new UpdatePhotoInfo();
                            // 例如 LocalMedia 里面返回五种path
                            // 1.media.getPath(); 为原图path
                            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                            // 4.media.getOriginalPath()); media.isOriginal());
                            // 为true时此字段才有值
                            // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用
                            if (localMedia.isCompressed()) {
                                // A compressed file is chosen first because isCompress(true) in
                                // the pickers means most picked images carry one.
                                updatePhotoInfo.localPath = localMedia.getCompressPath();
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                // Only on API level Q exactly is getAndroidQToPath used; later
                                // levels fall through to the plain path.
                                updatePhotoInfo.localPath = localMedia.getAndroidQToPath();
                            } else {
                                // Neither compressed nor running on Q, so the original path is
                                // used as is.
                                updatePhotoInfo.localPath = localMedia.getPath();
                            }
                            // The file size is read in bytes through FileUtil, which takes the
                            // activity so it can resolve the path.
                            long photoLong = FileUtil.getInstance().getFileSizeL(activity, updatePhotoInfo.localPath);
                            // Integer division turns bytes into whole kilobytes and truncates, so
                            // 2048 bytes gives 2 but 1023 bytes gives 0.
                            updatePhotoInfo.photoSize = (int) (photoLong / 1024);
                            // A size of zero kilobytes, which includes any file under 1024 bytes,
                            // is reported as a damaged image and stops the loop, leaving photoPath
                            // holding the last item that passed.
                            if (updatePhotoInfo.photoSize == 0) {
                                ToastUtil.show(activity,"所选图片已损坏");
                                return;
                            }
                            // Stored only after the size check passes, so an item that fails never
                            // becomes the returned path.
                            photoPath.set(updatePhotoInfo.localPath);
                        }
                    } else {
                        ToastUtil.show(activity,"未获取到相应权限");
                    }
                });
        // Returns the holder's current value; it starts as the empty string and changes only when
        // the callback has stored a path.
        return photoPath.get();

    }

    /**
     * Picks the best display path for one picked item: a cropped-only item gives its cut path, any
     * compressed item gives its compressed path, and the rest give the original path.
     */
    public static String selectPhotoShow(Activity activity, LocalMedia media) {
        String path;
        // Branch order matters: an item both cut and compressed skips this branch and takes the
        // compressed path below, so a cropped and then compressed image shows its final compressed
        // file.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Only an unedited item can still hold a content URI, because cut and compressed paths
        // come from the picker's own output; such a URI is resolved to a file path through
        // returnUri.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            path = returnUri(activity, path);
        }
        return path;
    }

    // 通过content返回路径
    public static String returnUri(Activity activity, String uriPath) {
        // Converts the stored string into a Uri so it can be queried through the activity's
        // content resolver.
        Uri uri = Uri.parse(uriPath);
        // Queries only the DATA column, which holds a file path for media content URIs, with no
        // selection, arguments or sort order.
        Cursor cp = activity.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the DATA
        // column, rather than returning -1.
        int imageIndex = cp.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The URI names a single media item, so only the first row is read; this move must happen
        // before getString, since a new cursor starts before its first row.
        cp.moveToFirst();
        // Returns the file path from the DATA column of that first row.
        return cp.getString(imageIndex);
    }
}
