package widget;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * The action bar's display options and logo, handed on to its ActionBar and Toolbar.
 */
public final class ActionBarDecor {
    public final ActionBar actionBar;
    public final Toolbar toolbar;
    public int displayOptions;
    public Drawable logo;

    public ActionBarDecor(ActionBar actionBar, Toolbar toolbar) {
        this.actionBar = actionBar;
        this.toolbar = toolbar;
        this.displayOptions = actionBar.getDisplayOptions();
    }

    public final void setDisplayOptions(int options) {
        this.displayOptions = options;
        this.actionBar.setDisplayOptions(options);
    }

    /**
     * Shows the logo while the show-home option (2) is on.
     */
    public final void updateLogo() {
        this.toolbar.setLogo((this.displayOptions & ActionBar.DISPLAY_SHOW_HOME) != 0 ? this.logo : null);
    }
}
