// Stand-in for the store's app-integrity hook, which cannot be had here: it checks, grants and
// records nothing, and lets the activity start as it would without the hook.
package integrity.hooks;

import android.app.Activity;

public final class AppIntegrity {
    public static void process(Activity activity) {
    }
}
