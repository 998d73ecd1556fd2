package app.ui;

import android.content.DialogInterface;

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

    /**
     * Applies the chosen locale to the running activity by rebuilding its views, without starting
     * a new activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The click position indexes languages directly, so the list must be in the same order as
        // the dialog items.
        Locale locale = (Locale) this.languages.get(i);
        int i2 = MainActivity.defaultIndex;
        MainActivity mainActivity = this.activity;
        mainActivity.setAppLocale(locale);
        mainActivity.setupViews();
        mainActivity.onResume();
        // Direction 1 is right-to-left and 0 is left-to-right; it is set by hand after the locale
        // change.
        if (mainActivity.isRtlLanguage) {
            mainActivity.getWindow().getDecorView().setLayoutDirection(1);
        } else {
            mainActivity.getWindow().getDecorView().setLayoutDirection(0);
        }
        mainActivity.invalidateOptionsMenu();
        if (mainActivity.usingDefaultSet) {
            mainActivity.bottomNavigation.setSelectedItemId(2131231008);
        } else {
            mainActivity.bottomNavigation.setSelectedItemId(2131231131);
        }
        dialogInterface.dismiss();
    }
}
