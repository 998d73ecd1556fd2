/*
 * Shows a list of quiz sets with their scores and offers a language picker, a score reset and an
 * external link from the options menu. onCreate caches resources and the package name, builds the
 * views with setupViews, then loads the default set, which ends in refreshList. setupViews decides
 * isRtlLanguage and finds listView, and refreshList needs both, so it must run first.
 * usingDefaultSet records which of the two sets was loaded, and savedLocale records the last
 * locale set through setAppLocale.
 */
package selbetra.chemicalstructuresquiz;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import integrity.hooks.AppIntegrity;

import items.ItemListBuilder;

import listeners.ItemClickListener;

import locales.LocaleLookup;

import navigation.NavigationItemListener;

import tracking.hooks.ActivityTracker;

import app.ui.LanguageDialogListener;
import app.ui.ScoreListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * Tags offered in the language dialog; a tag with one hyphen becomes language plus country, so
     * "pt-br" becomes Locale("pt", "br"), and a tag with more parts is skipped.
     */
    public final ArrayList supportedLocales = new ArrayList(Arrays.asList("ar", "az", "bg", "ca", "cs", "da", "de", "el", "en", "es", "et", "fa", "fi", "fr", "hi", "hr", "hu", "hy", "in", "it", "iw", "ja", "ka", "ko", "lt", "lv", "mk", "ms", "nb", "nl", "pl", "pt", "pt-br", "ro", "ru", "sk", "sl", "sq", "sr", "sv", "th", "tr", "uk", "vi", "zh", "zh-hk", "zh-tw"));
    public String packageName;
    public ArrayList quizItems;
    public Resources resources;
    public ListView listView;
    /**
     * Matched exactly against the configured language in setupViews, so only these three codes
     * give a reversed list.
     */
    public final ArrayList rtlLanguages = new ArrayList(Arrays.asList("ar", "fa", "iw"));
    public final NavigationItemListener navigationListener = new NavigationItemListener(21, this);
    /**
     * Lets a score reset reload whichever set was shown.
     */
    public boolean usingDefaultSet;
    /**
     * Holds Locale.toString() output such as "pt_BR", which is split on "_" before the dialog is
     * built.
     */
    public String savedLocale;
    public BottomNavigationView bottomNavigation;
    public boolean isRtlLanguage;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppIntegrity.process(this);
        ActivityTracker.register(this);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Turn the show-home option on while keeping the other display options.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(2131623936);
        // Cached before setupViews and loadDefaultQuizItems, which both read them.
        this.resources = getResources();
        this.packageName = getPackageName();
        setupViews();
        loadDefaultQuizItems();
    }

    /**
     * Public, so that the language dialog's listener can resume the activity after rebuilding its
     * views.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Locale currentLocale;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.changeLanguage) {
            ArrayList locales = new ArrayList();
            Iterator it = this.supportedLocales.iterator();
            while (it.hasNext()) {
                String tag = (String) it.next();
                String[] tagParts = tag.split("-");
                if (tagParts.length == 1) {
                    locales.add(new Locale(tag));
                } else if (tagParts.length == 2) {
                    locales.add(new Locale(tagParts[0], tagParts[1]));
                }
            }
            Iterator localeIterator = locales.iterator();
            // Finds the first English locale; with the tags above that is index 8, the fallback
            // preselection.
            int englishIndex = -1;
            while (true) {
                if (!localeIterator.hasNext()) {
                    englishIndex = -1;
                    break;
                }
                Locale locale = (Locale) localeIterator.next();
                if (locale.getLanguage().equals("en")) {
                    englishIndex = locales.indexOf(locale);
                    break;
                }
            }
            String[] names = new String[locales.size()];
            // Reapplies the last chosen locale before reading the configuration, so "zh_TW" splits
            // into Locale("zh", "TW") and is applied again.
            if (this.savedLocale != null) {
                String[] localeParts = this.savedLocale.split("_");
                if (localeParts.length == 1) {
                    setAppLocale(new Locale(this.savedLocale));
                } else if (localeParts.length == 2) {
                    setAppLocale(new Locale(localeParts[0], localeParts[1]));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = LocaleLookup.firstLocale(this.resources.getConfiguration().getLocales());
            } else {
                currentLocale = this.resources.getConfiguration().locale;
            }
            // The last match wins: for a zh_TW configuration "zh" matches at index 44, "zh-hk"
            // does not, and "zh-tw" matches at 46, so 46 is preselected.
            int currentIndex = -1;
            Iterator candidates = locales.iterator();
            while (candidates.hasNext()) {
                Locale candidate = (Locale) candidates.next();
                // The tags have no duplicates, so indexOf gives the locale's own position and
                // names stays aligned with locales.
                int indexOf = locales.indexOf(candidate);
                if (candidate.getLanguage().equals(currentLocale.getLanguage()) && (candidate.getCountry().isEmpty() || candidate.getCountry().equals(currentLocale.getCountry()))) {
                    currentIndex = indexOf;
                }
                // Under an English default, German is shown as "Deutsch - German"; when the two
                // names are equal only one is shown.
                String displayName = candidate.getDisplayName();
                String nativeName = candidate.getDisplayName(candidate);
                if (!nativeName.equals(displayName)) {
                    nativeName = nativeName + " - " + displayName;
                }
                names[indexOf] = nativeName;
            }
            // Preselect the current language, else English.
            if (currentIndex != -1) {
                englishIndex = currentIndex;
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            // Gets the same locales list, so a chosen index maps back to its locale.
            LanguageDialogListener languageDialogListener = new LanguageDialogListener(this, locales);
            // The checked item stays -1 when neither the current language nor English is in the
            // list.
            alertBuilder.setSingleChoiceItems(names, englishIndex, languageDialogListener);
            alertBuilder.create().show();
        } else if (itemId == R.id.resetScores) {
            // Empties every entry in the private "scores" preferences, then reloads the current
            // set so the list shows the cleared scores.
            getSharedPreferences("scores", MODE_PRIVATE).edit().clear().apply();
            if (this.usingDefaultSet) {
                loadDefaultQuizItems();
            } else {
                loadAlternateQuizItems();
            }
        } else if (itemId == R.id.telegram) {
            // Hands a fixed web address to whatever app handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/ExampleChannel/"));
            startActivity(intent);
        }
        // Every branch, including unknown items, ends in the superclass call.
        return super.onOptionsItemSelected(menuItem);
    }

    public final void setupViews() {
        Locale configLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configLocale = LocaleLookup.firstLocale(this.resources.getConfiguration().getLocales());
        } else {
            configLocale = this.resources.getConfiguration().locale;
        }
        String language = configLocale.getLanguage();
        // The layout is inflated again on each call, so listView and bottomNavigation are found
        // anew; calling this after a locale change rebuilds the views in that language.
        setContentView(2131427356);
        this.isRtlLanguage = false;
        if (this.rtlLanguages.contains(language)) {
            this.isRtlLanguage = true;
        }
        this.listView = (ListView) findViewById(R.id.scoreList);
        // The leading space sets the title apart from the action bar logo.
        setTitle(" " + getString(R.string.app_name));
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(this.navigationListener);
    }

    public final void refreshList() {
        // A new adapter on each refresh picks up the current quizItems and the direction chosen by
        // setupViews.
        ScoreListAdapter scoreListAdapter = new ScoreListAdapter(this, 2131427433, this.quizItems);
        scoreListAdapter.items = this.quizItems;
        scoreListAdapter.reversed = this.isRtlLanguage;
        this.listView.setAdapter(scoreListAdapter);
        // The click listener is attached again because setupViews can replace listView.
        this.listView.setOnItemClickListener(new ItemClickListener(1, this));
    }

    /**
     * Changes this activity's Resources in place; views built earlier keep their text until
     * setupViews runs again.
     */
    public final void setAppLocale(Locale locale) {
        Configuration configuration = this.resources.getConfiguration();
        configuration.setLocale(locale);
        this.resources.updateConfiguration(configuration, null);
        this.savedLocale = locale.toString();
    }

    public final void loadDefaultQuizItems() {
        // A fresh list, so reloading after a reset does not duplicate entries.
        this.quizItems = new ArrayList();
        // The final "all" entry shows the item format key|title|count, and each call here passes
        // the key prefix, a string resource name and the suffix with its count.
        ItemListBuilder.appendEntry(this, "hydrocarbons", new StringBuilder("hc1|"), " (1)|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "hydrocarbons", new StringBuilder("hc2|"), " (2)|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "functionalgroup", new StringBuilder("fg1|1 "), "|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "functionalgroups", new StringBuilder("fg2|1-3 "), "|13", this.quizItems);
        ItemListBuilder.appendEntry(this, "biomolecules", new StringBuilder("bio|"), "|9", this.quizItems);
        ItemListBuilder.appendEntry(this, "sugars", new StringBuilder("sugars|"), "|8", this.quizItems);
        ItemListBuilder.appendEntry(this, "nucleobases", new StringBuilder("nucleo|"), ", ...|11", this.quizItems);
        ItemListBuilder.appendEntry(this, "vitamins", new StringBuilder("vit|"), "|13", this.quizItems);
        ItemListBuilder.appendEntry(this, "aminoacids", new StringBuilder("aa1|"), " (1)|9", this.quizItems);
        ItemListBuilder.appendEntry(this, "aminoacids", new StringBuilder("aa2|"), " (2)|11", this.quizItems);
        this.quizItems.add("all|" + getStringByName("all") + "|108");
        // The list is shown before the flag is set, and the flag decides which set a later reset
        // reloads.
        refreshList();
        this.usingDefaultSet = true;
    }

    public final void loadAlternateQuizItems() {
        // Same titles and counts as the default set, but every key ends in "x".
        this.quizItems = new ArrayList();
        ItemListBuilder.appendEntry(this, "hydrocarbons", new StringBuilder("hc1x|"), " (1)|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "hydrocarbons", new StringBuilder("hc2x|"), " (2)|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "functionalgroup", new StringBuilder("fg1x|1 "), "|12", this.quizItems);
        ItemListBuilder.appendEntry(this, "functionalgroups", new StringBuilder("fg2x|1-3 "), "|13", this.quizItems);
        ItemListBuilder.appendEntry(this, "biomolecules", new StringBuilder("biox|"), "|9", this.quizItems);
        ItemListBuilder.appendEntry(this, "sugars", new StringBuilder("sugarsx|"), "|8", this.quizItems);
        ItemListBuilder.appendEntry(this, "nucleobases", new StringBuilder("nucleox|"), ", ...|11", this.quizItems);
        ItemListBuilder.appendEntry(this, "vitamins", new StringBuilder("vitx|"), "|13", this.quizItems);
        ItemListBuilder.appendEntry(this, "aminoacids", new StringBuilder("aa1x|"), " (1)|9", this.quizItems);
        ItemListBuilder.appendEntry(this, "aminoacids", new StringBuilder("aa2x|"), " (2)|11", this.quizItems);
        this.quizItems.add("allx|" + getStringByName("all") + "|108");
        refreshList();
        this.usingDefaultSet = false;
    }

    public final String getStringByName(String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return getString(this.resources.getIdentifier(name, "string", this.packageName));
    }
}
