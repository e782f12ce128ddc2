// Stand-in for UpdateAppUtils (util.UpdateAppUtils): when the server's version code is above the
// app's, shows a dialog with the new version and its log; on confirm downloads the apk from the
// given address (DownloadManager for DOWNLOAD_BY_APP, otherwise the browser). isForce: the dialog
// cannot be dismissed without updating.
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

public class UpdateAppUtils {
    public static final int DOWNLOAD_BY_APP = 1003;

    private final Activity mActivity;
    private int mServerVersionCode;
    private String mServerVersionName;
    private String mApkPath;
    private String mUpdateInfo;
    private int mDownloadBy = DOWNLOAD_BY_APP;
    private boolean mShowNotification = true;
    private boolean mForce;

    private UpdateAppUtils(Activity activity) {
        mActivity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        mServerVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        mServerVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        mApkPath = apkPath;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        mDownloadBy = downloadBy;
        return this;
    }

    public UpdateAppUtils showNotification(boolean showNotification) {
        mShowNotification = showNotification;
        return this;
    }

    public UpdateAppUtils isForce(boolean force) {
        mForce = force;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void update() {
        int localVersionCode;
        try {
            localVersionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (mServerVersionCode <= localVersionCode) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + (mServerVersionName == null ? "" : mServerVersionName))
                .setMessage(mUpdateInfo)
                .setCancelable(!mForce)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!mForce) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    private void download() {
        if (TextUtils.isEmpty(mApkPath)) {
            return;
        }
        Uri uri = Uri.parse(mApkPath);
        if (mDownloadBy == DOWNLOAD_BY_APP) {
            try {
                // This only queues the apk with the system DownloadManager into the app's external
                // Downloads folder, and nothing here opens it for installing afterwards, whereas
                // UpdateAppUtils itself starts the install of the apk once its own download
                // finishes.
                DownloadManager.Request request = new DownloadManager.Request(uri)
                        .setTitle(mServerVersionName)
                        .setMimeType("application/vnd.android.package-archive")
                        .setNotificationVisibility(mShowNotification
                                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                                : DownloadManager.Request.VISIBILITY_VISIBLE)
                        .setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS,
                                uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "update.apk");
                ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(mActivity, "正在下载", Toast.LENGTH_SHORT).show();
                return;
            } catch (RuntimeException e) {
                // no download service or no external storage: the browser downloads it instead
            }
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (RuntimeException e) {
            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
