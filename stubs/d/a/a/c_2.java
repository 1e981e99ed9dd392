/*
 * Stand-in for the permission library's callbacks (the served library needs AndroidX).
 */
package d.a.a;

import java.util.List;

public interface c_2 {
    /**
     * permissions granted for the request code
     */
    void a(int requestCode, List<String> perms);

    /**
     * permissions denied for the request code
     */
    void b(int requestCode, List<String> perms);
}
