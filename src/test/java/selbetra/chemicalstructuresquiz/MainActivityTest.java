/*
 * Robolectric tests of the quiz list screen: each test starts a fresh MainActivity, reads rows
 * through the list adapter, and drives the bottom navigation, row taps, options menu and language
 * dialog. Scores are seeded in the "scores" shared preferences before the start, because the rows
 * read them when they are built. Rows are checked column by column, so a right-to-left layout
 * shows up as swapped columns.
 */
package selbetra.chemicalstructuresquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so the list is
        // already populated.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void storeScore(String code, int score) {
        // commit writes synchronously, so the score is stored before the next start or reload
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("scores", Context.MODE_PRIVATE).edit()
                .putInt(code, score).commit();
    }

    /** The row's left and right texts, as the list shows them. */
    private static TextView[] row(MainActivity activity, int position) {
        ListView list = activity.listView;
        // The adapter is asked for a fresh row view instead of reading on-screen children, so any
        // position can be checked whether or not it is laid out.
        View view = list.getAdapter().getView(position, null, list);
        // Index 0 is the itemTitle view and index 1 the itemScore view; in right-to-left layouts
        // the score text appears in itemTitle.
        return new TextView[] {view.findViewById(R.id.itemTitle), view.findViewById(R.id.itemScore)};
    }

    private static String text(MainActivity activity, int position, int column) {
        return row(activity, position)[column].getText().toString();
    }

    @Test
    public void startShowsLogoTitleAndDefaultSetWithStoredScores() {
        // hc2 is the key of the second row, so only row 1 shows 7 while row 0 stays at 0/12.
        storeScore("hc2", 7);
        MainActivity activity = start();
        // The title is compared exactly, its leading space included.
        assertEquals(" Chemical Structures Quiz", activity.getTitle().toString());
        assertNotNull(((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getLogo());
        // Eleven rows in the default set; the last one, All structures, has a total of 108.
        assertEquals(11, activity.listView.getAdapter().getCount());
        assertEquals("Hydrocarbons (1)", text(activity, 0, 0));
        assertEquals("0/12", text(activity, 0, 1));
        assertEquals("7/12", text(activity, 1, 1));
        assertEquals("1 functional group", text(activity, 2, 0));
        assertEquals("1-3 functional groups", text(activity, 3, 0));
        assertEquals("Nucleobases, ...", text(activity, 6, 0));
        assertEquals("All structures", text(activity, 10, 0));
        assertEquals("0/108", text(activity, 10, 1));
        // Default-set titles are black, while the alternate set below expects #303F9F.
        assertEquals(Color.BLACK, row(activity, 0)[0].getCurrentTextColor());
    }

    @Test
    public void bottomNavigationSwitchesBetweenTheSets() {
        MainActivity activity = start();
        // performClick on the menu item's view fires the selection listener just as a user tap
        // would.
        activity.findViewById(R.id.alternateSet).performClick();
        assertEquals(11, activity.quizItems.size());
        for (Object item : activity.quizItems) {
            // Every alternate key ends in x, as in hc1x, while the titles match those of the
            // default set.
            assertTrue(item.toString(), item.toString().split("\\|")[0].endsWith("x"));
        }
        assertEquals("Hydrocarbons (1)", text(activity, 0, 0));
        assertEquals(Color.parseColor("#303F9F"), row(activity, 0)[0].getCurrentTextColor());
        activity.findViewById(R.id.defaultSet).performClick();
        // Going back rebuilds the entries in key|title|total form.
        assertEquals("hc1|Hydrocarbons (1)|12", activity.quizItems.get(0));
        assertTrue(activity.usingDefaultSet);
    }

    @Test
    public void tappingARowOpensItsQuizAndTheReturnRefreshesTheScore() {
        MainActivity activity = start();
        // Position 2 is the fg1 row.
        shadowOf(activity.listView).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fg1", intent.getStringExtra("quizCode"));
        // No language has been picked yet, so langCode is null.
        assertNull(intent.getStringExtra("langCode"));
        storeScore("fg1", 5);
        // The result code does not matter: even a cancelled return refreshes the rows and picks up
        // the stored 5.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("5/12", text(activity, 2, 1));
    }

    private static AlertDialog openLanguageDialog(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.changeLanguage);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void languageDialogListsTheLocalesAndAppliesTheChosenOne() {
        MainActivity activity = start();
        AlertDialog dialog = openLanguageDialog(activity);
        ListView list = dialog.getListView();
        assertEquals(47, list.getAdapter().getCount());
        int english = activity.supportedLocales.indexOf("en");
        int german = activity.supportedLocales.indexOf("de");
        // With no saved choice, English is the checked item.
        assertEquals(english, list.getCheckedItemPosition());
        assertEquals("Deutsch - German", list.getAdapter().getItem(german));
        // Clicking an item applies the language at once, with no confirm button.
        list.performItemClick(null, german, 0);
        // Lets the posted work run, such as closing the dialog and relabelling the screen.
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
        assertEquals(" Chemische Strukturen Quiz", activity.getTitle().toString());
        assertEquals("Kohlenwasserstoffe (1)", text(activity, 0, 0));
        assertEquals("de", activity.savedLocale);
        // The quiz opens in the chosen language, and the dialog now checks it.
        shadowOf(activity.listView).performItemClick(0);
        // The saved locale now travels in the quiz intent.
        assertEquals("de", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("langCode"));
        assertEquals(german, openLanguageDialog(activity).getListView().getCheckedItemPosition());
    }

    @Test
    public void rightToLeftLanguageSwapsTheColumnsAndKeepsTheCurrentSet() {
        MainActivity activity = start();
        activity.findViewById(R.id.alternateSet).performClick();
        // Arabic is chosen while the alternate set is showing.
        openLanguageDialog(activity).getListView().performItemClick(null, activity.supportedLocales.indexOf("ar"), 0);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        // The current set survives the language change instead of going back to the default.
        assertTrue(activity.quizItems.get(0).toString().startsWith("hc1x|"));
        // Only the columns swap here; the checked texts are the same as in English.
        assertEquals("0/12", text(activity, 0, 0));
        assertEquals("Hydrocarbons (1)", text(activity, 0, 1));
        // Switching back to English restores left-to-right layout and the usual column order.
        openLanguageDialog(activity).getListView().performItemClick(null, activity.supportedLocales.indexOf("en"), 0);
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals("Hydrocarbons (1)", text(activity, 0, 0));
    }

    @Test
    public void resetScoresClearsThemAndReloadsTheCurrentSet() {
        // Keys from both sets are seeded, so the reset can be seen on the alternate row.
        storeScore("hc1x", 9);
        storeScore("hc1", 4);
        MainActivity activity = start();
        activity.findViewById(R.id.alternateSet).performClick();
        assertEquals("9/12", text(activity, 0, 1));
        shadowOf(activity).clickMenuItem(R.id.resetScores);
        // Reset removes every stored key, not just those of the current set.
        assertTrue(activity.getSharedPreferences("scores", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("0/12", text(activity, 0, 1));
        assertTrue(activity.quizItems.get(0).toString().startsWith("hc1x|"));
    }

    @Test
    public void telegramOpensTheChannel() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.telegram);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The channel opens as a plain ACTION_VIEW with the link as data, so any app that handles
        // that link may take it.
        assertEquals("https://t.me/ExampleChannel/", intent.getDataString());
    }
}
