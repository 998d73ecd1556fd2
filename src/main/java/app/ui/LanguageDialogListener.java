/*
 * Handles a tap on a language dialog entry. The tapped position picks a Locale from the stored
 * list, and that Locale is applied to the activity. The activity's views are then rebuilt, its
 * onResume is rerun, and its layout direction and options menu are refreshed. A bottom navigation
 * item is then reselected before the dialog closes.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import selbetra.chemicalstructuresquiz.MainActivity;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final ArrayList languages;

    public LanguageDialogListener(MainActivity mainActivity, ArrayList arrayList) {
        this.activity = mainActivity;
        this.languages = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The dialog's item order must match the list order; a position outside the list throws
        // IndexOutOfBoundsException.
        Locale locale = (Locale) this.languages.get(position);
        MainActivity mainActivity = this.activity;
        mainActivity.setAppLocale(locale);
        mainActivity.setupViews();
        mainActivity.onResume();
        // The direction is set by hand after the locale change.
        if (mainActivity.isRtlLanguage) {
            mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        mainActivity.invalidateOptionsMenu();
        // usingDefaultSet decides which of two navigation items is selected again after the views
        // are rebuilt.
        if (mainActivity.usingDefaultSet) {
            mainActivity.bottomNavigation.setSelectedItemId(2131231008);
        } else {
            mainActivity.bottomNavigation.setSelectedItemId(2131231131);
        }
        dialogInterface.dismiss();
    }
}
