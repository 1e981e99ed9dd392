/*
 * Stand-in for the permission library's callbacks (the served library needs AndroidX).
 */
package pub.devrel.easypermissions;

import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks {
        /**
         * permissions granted for the request code
         */
        void onPermissionsGranted(int requestCode, List<String> perms);

        /**
         * permissions denied for the request code
         */
        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
