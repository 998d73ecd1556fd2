/*
 * Reloads the activity's quiz list from the default or the alternate set, depending on the id of
 * the tapped menu item.
 */
package navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selbetra.chemicalstructuresquiz.MainActivity;
import selbetra.chemicalstructuresquiz.R;

/**
 * Switches the list between the default and the alternate set.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int mode;
    public final MainActivity activity;

    public NavigationItemListener(int mode, MainActivity mainActivity) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.defaultSet) {
            this.activity.loadDefaultQuizItems();
        } else if (itemId == R.id.alternateSet) {
            this.activity.loadAlternateQuizItems();
        }
        // Returning true lets the tapped item show as selected, even for an id other than these
        // two, which loads nothing.
        return true;
    }
}
