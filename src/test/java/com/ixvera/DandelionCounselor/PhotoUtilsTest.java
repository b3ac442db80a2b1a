/*
 * Calls PhotoUtils helpers from a PublishSnsSuccessActivity that is built after signing in with
 * the camera and storage permissions either all granted or all denied. The tests check that the
 * picker starts with the caller's request code, that denial shows a toast and opens nothing, that
 * a picked file under a size limit is rejected, and which path selectPhotoShow prefers.
 * MediaStoreProvider answers media queries, so a content URI can be turned into a file path inside
 * the test.
 */
package com.ixvera.DandelionCounselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.framwork.utils.PhotoUtils;
import com.ixvera.DandelionCounselor.ui.sns.activity.PublishSnsSuccessActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {
    /**
     * The three permissions the helpers need; activity grants or denies them together.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PublishSnsSuccessActivity activity(boolean granted) throws Exception {
        Backend.signIn(1);
        if (granted) {
            shadowOf(AppApplication.getInstance()).grantPermissions(PERMISSIONS);
        } else {
            shadowOf(AppApplication.getInstance()).denyPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(PublishSnsSuccessActivity.class).setup().get();
    }

    /**
     * Writes a temporary .jpg of the given length made of zero bytes; only its size matters to
     * getPhotoUri.
     */
    private static File file(int bytes) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void grantedHelpersOpenThePickerWithTheirRequestCode() throws Exception {
        PublishSnsSuccessActivity activity = activity(true);
        // Request code 7 must come back unchanged on the started picker.
        PhotoUtils.selectSinglePhoto(activity, null, 7);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, gallery.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());

        activity(true);
        PhotoUtils.cameraPhoto(activity, 8);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(8, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void deniedPermissionsToastAndOpenNothing() throws Exception {
        PublishSnsSuccessActivity activity = activity(false);
        // The shadow records the permission request the helper makes before opening anything.
        PhotoUtils.cameraPhoto(activity, 8);
        Backend.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answering -1, PackageManager.PERMISSION_DENIED, for all three permissions makes the
        // helper show the no-permission toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未获取到相应权限", ShadowToast.getTextOfLatestToast());
        // The only started intent is the system permission request, and nothing follows it, so
        // neither the camera nor the picker opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void getPhotoUriRejectsAFileUnderOneKilobyte() throws Exception {
        PublishSnsSuccessActivity activity = activity(true);
        LocalMedia good = new LocalMedia();
        good.setPath(file(2048).getPath());
        // 2048 bytes passes, and the path comes back unchanged.
        assertEquals(good.getPath(), PhotoUtils.getPhotoUri(activity, Arrays.asList(good)));

        LocalMedia damaged = new LocalMedia();
        damaged.setPath(file(1000).getPath());
        // 1000 bytes, under 1 KB, gives an empty string and the damaged-image toast.
        assertEquals("", PhotoUtils.getPhotoUri(activity, Arrays.asList(damaged)));
        assertEquals("所选图片已损坏", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The media store, answering the DATA column for one image.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever URI is asked, returns one DATA row built from its last path segment; for
         * example, .../media/42 gives /sdcard/DCIM/42.jpg.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void selectPhotoShowPrefersCutThenCompressedThenTheOriginalFromTheMediaStore() throws Exception {
        PublishSnsSuccessActivity activity = activity(true);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/42");
        // With neither a cut nor a compressed path, the original path comes from the provider.
        // Once cut is set, the cut path wins, and once compressed is also set, the compressed path
        // beats it.
        assertEquals("/sdcard/DCIM/42.jpg", PhotoUtils.selectPhotoShow(activity, media));
        media.setCut(true);
        media.setCutPath("/cut.jpg");
        assertEquals("/cut.jpg", PhotoUtils.selectPhotoShow(activity, media));
        media.setCompressed(true);
        media.setCompressPath("/small.jpg");
        assertEquals("/small.jpg", PhotoUtils.selectPhotoShow(activity, media));
    }
}
