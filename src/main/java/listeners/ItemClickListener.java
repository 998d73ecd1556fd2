/*
 * Turns a tap on a list row into a quiz launch: the row's key goes out as the quiz code and the
 * activity's saved locale as the language.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import selbetra.chemicalstructuresquiz.MainActivity;
import selbetra.chemicalstructuresquiz.QuizActivity;

/**
 * Opens the quiz of the tapped row in the chosen language.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final MainActivity activity;

    public ItemClickListener(int mode, MainActivity mainActivity) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position is used as an index into quizItems, so the adapter must show those items in the
        // same order, with no header rows before them.
        MainActivity mainActivity = this.activity;
        // Item format: key|title|total; the key is the quiz code.
        String quizCode = ((String) mainActivity.quizItems.get(position)).split("\\|")[0];
        Intent intent = new Intent(mainActivity, QuizActivity.class);
        intent.putExtra("quizCode", quizCode);
        // savedLocale is null until a language has been chosen, and the extra is then null too.
        intent.putExtra("langCode", mainActivity.savedLocale);
        // The quiz is started for a result so that the list can refresh its scores when the quiz
        // returns.
        mainActivity.startActivityForResult(intent, 0);
    }
}
