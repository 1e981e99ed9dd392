/*
 * Stand-in for the permission library's request helper (the served library needs AndroidX): shows
 * the rationale where the system asks for one, else requests the permissions at once through the
 * support library.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    /**
     * the host activity
     */
    public final Object host;

    public PermissionHelper(Activity host) {
        this.host = host;
    }

    public static PermissionHelper newInstance(Activity host) {
        return new PermissionHelper(host);
    }

    public Context getContext() {
        return (Activity) host;
    }

    public void requestPermissions(String rationale, String positive, String negative, int theme, final int requestCode, final String... perms) {
        final Activity activity = (Activity) host;
        boolean ask = false;
        for (String perm : perms) {
            ask |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!ask) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(activity, theme) : new AlertDialog.Builder(activity);
        builder.setMessage(rationale)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(negative, null)
                .show();
    }
}
