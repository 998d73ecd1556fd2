// Stand-in for an activity-tracking hook, which cannot be had here: it records nothing.
package tracking.hooks;

import android.app.Activity;

public final class ActivityTracker {
    public static void register(Activity activity) {
    }
}
