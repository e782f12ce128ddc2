// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AppSettingsDialog): a dialog saying
// permissions are needed; confirming opens this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Activity mActivity;

    private AppSettingsDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // Title and message are fixed, and settings open with no result coming back; the library's
        // Builder can set both, and it starts settings for a result (DEFAULT_SETTINGS_REQ_CODE).
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage("没有所需的权限，本应用可能无法正常工作。请打开应用设置页面修改应用权限。")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {

        private final Activity mActivity;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder(Fragment fragment) {
            mActivity = fragment.getActivity();
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity);
        }
    }
}
