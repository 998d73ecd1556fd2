/*
 * Robolectric tests of QuizActivity, launched directly from an intent that carries the quiz code
 * and an optional language. Two layouts are checked: text questions show a name with three
 * structure image buttons, and image questions show a structure with three name buttons. The
 * helpers reach an answer by its index in whichever button list is active, and find the wrong ones
 * by skipping correctIndex. Tapping the answered correct button a second time moves on, which
 * finish relies on; after the last question the name buttons become Again, Next and Back to the
 * list.
 */
package selbetra.chemicalstructuresquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import app.ui.QuizClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import quiz.QuizQuestion;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    private static QuizActivity start(String quizCode, String langCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class);
        intent.putExtra("quizCode", quizCode);
        // Without a langCode extra, the quiz keeps the default language.
        if (langCode != null) {
            intent.putExtra("langCode", langCode);
        }
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    private static View answer(QuizActivity quiz, int index) {
        // Text questions are answered with image buttons and image questions with text buttons, so
        // the flag picks the list.
        return (View) (quiz.textAnswers ? quiz.imageButtons : quiz.answerButtons).get(index);
    }

    /** The index of the first (0) or second (1) wrong answer. */
    private static int wrong(QuizActivity quiz, int which) {
        // Answer slots run from 0 to 2, and skipping correctIndex yields the other two. For
        // example, correctIndex 1 gives 0 for which 0 and 2 for which 1, while correctIndex 0
        // gives 1 and 2.
        return which < quiz.correctIndex ? which : which + 1;
    }

    private static int background(View view) {
        // Assumes the background is a ColorDrawable; anything else makes the cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int drawable(QuizActivity quiz, String name) {
        // getIdentifier returns 0 for an unknown name, which then fails the comparison it feeds.
        return quiz.getResources().getIdentifier(name, "drawable", quiz.getPackageName());
    }

    /** Answers each question left right away and taps on to the next. */
    private static void finish(QuizActivity quiz) {
        // Counts the questions left from the current index; each pass answers correctly and then
        // taps again to advance. For example, 8 questions at index 0 take 8 passes, and the last
        // one leads to the end screen. A question that already had one wrong tap still ends on the
        // correct answer but earns no point, as the 7/8 below shows.
        for (int left = quiz.questionCount - quiz.questionIndex; left > 0; left--) {
            // correctIndex is read again on every pass because it changes from question to
            // question.
            View correct = answer(quiz, quiz.correctIndex);
            correct.performClick();
            // The second tap on the already answered correct button advances.
            correct.performClick();
        }
    }

    @Test
    public void textQuestionShowsANameAndThreeStructures() {
        // hc1 is a default-set code, so the answers are structures.
        QuizActivity quiz = start("hc1", null);
        assertTrue(quiz.textAnswers);
        assertEquals(View.VISIBLE, quiz.questionText.getVisibility());
        assertEquals(View.GONE, quiz.questionImage.getVisibility());
        QuizQuestion question = quiz.currentQuestion;
        assertEquals(question.prompt, quiz.questionText.getText().toString());
        // propane2 shares the propane name string, so the expected prompt is looked up under
        // propane.
        String name = question.correctAnswer.equals("propane2") ? "propane" : question.correctAnswer;
        assertEquals(quiz.getString(quiz.getResources().getIdentifier(name, "string", quiz.getPackageName())), question.prompt);
        Set<Integer> shown = new HashSet<>();
        for (Object button : quiz.imageButtons) {
            assertEquals(View.VISIBLE, ((View) button).getVisibility());
            // getCreatedFromResId tells which drawable each button shows, whatever the button
            // order.
            shown.add(shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId());
        }
        // Compared as sets, so the check does not depend on answer positions.
        assertEquals(new HashSet<>(Arrays.asList(drawable(quiz, question.correctAnswer),
                drawable(quiz, question.wrongAnswer1), drawable(quiz, question.wrongAnswer2))), shown);
        // The text buttons are hidden in this layout.
        assertEquals(View.GONE, ((View) quiz.answerButtons.get(0)).getVisibility());
    }

    @Test
    public void imageQuestionShowsAStructureAndThreeNames() {
        // sugarsx is an alternate-set code, so a structure is asked for.
        QuizActivity quiz = start("sugarsx", null);
        assertFalse(quiz.textAnswers);
        assertEquals(View.GONE, quiz.questionText.getVisibility());
        QuizQuestion question = quiz.currentQuestion;
        // Here prompt holds a drawable name.
        assertEquals(drawable(quiz, question.prompt), shadowOf(quiz.questionImage.getDrawable()).getCreatedFromResId());
        Set<String> shown = new HashSet<>();
        for (Object button : quiz.answerButtons) {
            shown.add(((Button) button).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(question.correctAnswer, question.wrongAnswer1, question.wrongAnswer2)), shown);
        // The correct name is the string resource with the same name as the prompt, so one of the
        // three labels must be that localized string.
        assertTrue(shown.contains(quiz.getString(quiz.getResources().getIdentifier(question.prompt, "string", quiz.getPackageName()))));
    }

    @Test
    public void answeringMarksButtonsScoresAndMovesOn() {
        QuizActivity quiz = start("hc1", null);
        View correct = answer(quiz, quiz.correctIndex);
        View first = answer(quiz, wrong(quiz, 0));
        View second = answer(quiz, wrong(quiz, 1));
        // A first wrong tap turns that button red and disables it, but the question stays open.
        first.performClick();
        assertEquals(Color.RED, background(first));
        assertFalse(first.isEnabled());
        // After one mistake the correct answer still turns green and locks the rest, greyed to
        // half alpha, yet scores nothing.
        correct.performClick();
        assertEquals(Color.GREEN, background(correct));
        assertFalse(second.isEnabled());
        assertEquals(0.5f, second.getAlpha(), 0f);
        assertEquals(0, quiz.score);
        // Progress counts answered questions, not correct ones.
        assertEquals(1, quiz.progressBar.getProgress());
        // The index does not move until the correct button is tapped again.
        assertEquals(0, quiz.questionIndex);
        correct.performClick();
        assertEquals(1, quiz.questionIndex);
        // Moving on re-enables the buttons and resets the marked one to light grey.
        assertTrue(first.isEnabled() && second.isEnabled());
        assertEquals(Color.LTGRAY, background(correct));

        // A correct answer on the first try earns one point.
        answer(quiz, quiz.correctIndex).performClick();
        assertEquals(1, quiz.score);
        answer(quiz, quiz.correctIndex).performClick();

        // The second mistake answers by itself, without a point.
        answer(quiz, wrong(quiz, 0)).performClick();
        // After this tap no wrong answer is left to try.
        answer(quiz, wrong(quiz, 1)).performClick();
        assertEquals(Color.GREEN, background(answer(quiz, quiz.correctIndex)));
        // Three questions have been answered, so progress is 3 while the score stays 1, and the
        // index waits at 2 for the advancing tap.
        assertEquals(3, quiz.progressBar.getProgress());
        assertEquals(1, quiz.score);
        assertEquals(2, quiz.questionIndex);
    }

    private static List<String> texts(List buttons) {
        List<String> texts = new ArrayList<>();
        for (Object button : buttons) {
            texts.add(((Button) button).getText().toString());
        }
        return texts;
    }

    @Test
    public void endShowsAndStoresTheScoreThenAgainNextAndBack() {
        // sugars has 8 questions, as the 7/8 below shows.
        QuizActivity quiz = start("sugars", null);
        // A single wrong tap before finishing costs exactly the first question's point.
        answer(quiz, wrong(quiz, 0)).performClick();
        finish(quiz);
        // The end screen reuses questionText for the score.
        assertEquals("7/8", quiz.questionText.getText().toString());
        // The score is stored under the quiz code; -1 would mean nothing was stored.
        assertEquals(7, quiz.getSharedPreferences("scores", Context.MODE_PRIVATE).getInt("sugars", -1));
        assertEquals(Arrays.asList("Again", "Next", "Back to the list"), texts(quiz.answerButtons));
        // The image buttons are hidden at the end, which leaves the three text buttons for the
        // choices.
        assertEquals(View.GONE, ((View) quiz.imageButtons.get(0)).getVisibility());

        ((View) quiz.answerButtons.get(0)).performClick();
        // Again restarts the same code with the index and progress back at zero.
        assertEquals("sugars", quiz.quizCode);
        assertEquals(0, quiz.questionIndex);
        assertEquals(0, quiz.progressBar.getProgress());
        assertEquals(View.VISIBLE, ((View) quiz.imageButtons.get(0)).getVisibility());
        finish(quiz);
        // A clean second run stores 8.
        assertEquals("8/8", quiz.questionText.getText().toString());
        ((View) quiz.answerButtons.get(0)).performClick();
        answer(quiz, wrong(quiz, 0)).performClick();
        finish(quiz);
        // A lower run keeps the best score.
        assertEquals(8, quiz.getSharedPreferences("scores", Context.MODE_PRIVATE).getInt("sugars", -1));

        ((View) quiz.answerButtons.get(1)).performClick();
        // Next moves on to nucleo, the code after sugars, which has its own 11 questions.
        assertEquals("nucleo", quiz.quizCode);
        assertEquals(11, quiz.questionCount);
        finish(quiz);
        ((View) quiz.answerButtons.get(2)).performClick();
        // Back to the list finishes the activity.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void nextAfterTheLastTextSetSwitchesToImageQuestions() {
        // all is the last default code, so Next wraps into the first code of the alternate set.
        QuizActivity quiz = start("all", null);
        finish(quiz);
        // Every default question was answered correctly.
        assertEquals("108/108", quiz.questionText.getText().toString());
        ((View) quiz.answerButtons.get(1)).performClick();
        assertEquals("hc1x", quiz.quizCode);
        assertFalse(quiz.textAnswers);
        assertEquals(View.VISIBLE, quiz.questionImage.getVisibility());
        // In image-question mode the structure image is shown and the image buttons are hidden.
        assertEquals(View.GONE, ((View) quiz.imageButtons.get(0)).getVisibility());
    }

    private static Button buttonWithText(View view, String text) {
        // Searches depth first and returns the first match, or null when there is none, which
        // makes the caller's click throw.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void storeButtonsOpenTheirMarketPages() {
        QuizActivity quiz = start("hc1", null);
        View content = quiz.findViewById(android.R.id.content);
        // Buttons are found by their localized label, so the search follows the strings of the
        // current language.
        buttonWithText(content, quiz.getString(R.string.csqStore)).performClick();
        Intent intent = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // market: links go out as ACTION_VIEW intents, so whichever store app handles that scheme
        // may open them.
        assertEquals("market://details?id=exampledev.chemicalsymbolsquiz", intent.getDataString());
        buttonWithText(content, quiz.getString(R.string.cfqStore)).performClick();
        assertEquals("market://details?id=exampledev.chemicalformulasquiz", shadowOf(quiz).getNextStartedActivity().getDataString());
    }

    @Test
    public void langCodeChoosesTheLanguageOfTheQuiz() {
        // A code with an extra part, de_AT_x, leaves the quiz in English, while de_AT and de
        // switch it to German, as both the title and sucroseName show.
        QuizActivity kept = start("sugars", "de_AT_x");
        assertEquals("Sucrose", kept.sucroseName);
        assertEquals(" Chemical Structures Quiz", kept.getTitle().toString());
        QuizActivity german = start("sugars", "de_AT");
        assertEquals(" Chemische Strukturen Quiz", german.getTitle().toString());
        assertEquals("Saccharose", german.sucroseName);
        // An explicit en keeps English.
        assertEquals("Sucrose", start("sugars", "en").sucroseName);
        assertEquals("Saccharose", start("sugars", "de").sucroseName);
    }

    @Test
    public void nextVisitsAllTwentyTwoCodesOnceAndReturnsToTheStart() {
        // Starting from hc1, 22 Next clicks walk the whole cycle: the default codes from hc2
        // through all, then hc1x and the other alternate codes, and finally back to hc1.
        QuizActivity quiz = start("hc1", null);
        List<String> visited = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            // The listener is built and clicked directly with a null view instead of being reached
            // through the end screen.
            new QuizClickListener(quiz, 1).onClick(null);
            visited.add(quiz.quizCode);
            // The text-answer mode must match the code: codes containing x use image questions.
            // The code itself is the assertion message.
            assertEquals(quiz.quizCode, quiz.quizCode.contains("x"), !quiz.textAnswers);
        }
        // The 22nd click lands on hc1 again, and all 22 visited codes are distinct.
        assertEquals("hc1", visited.get(21));
        assertEquals(22, new HashSet<>(visited).size());
        assertEquals(Arrays.asList("hc2", "fg1", "fg2", "bio", "sugars", "nucleo", "vit", "aa1", "aa2", "all", "hc1x"),
                visited.subList(0, 11));
    }

    @Test
    public void eachSetAsksAsManyQuestionsAsItsRowShows() {
        // MainActivity supplies the key|title|total entries, and one QuizActivity is reused to
        // start each code in turn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuizActivity quiz = start("hc1", null);
        for (boolean alternate : new boolean[] {false, true}) {
            if (alternate) {
                main.loadAlternateQuizItems();
            }
            for (Object item : main.quizItems) {
                String[] fields = item.toString().split("\\|");
                // textAnswers is set by hand, following the x rule, because startQuiz is called
                // directly rather than through an intent.
                quiz.textAnswers = !fields[0].contains("x");
                quiz.startQuiz(fields[0]);
                // The total shown in the row must equal the question count the quiz builds; the
                // code is the assertion message.
                assertEquals(fields[0], Integer.parseInt(fields[2]), quiz.questionCount);
            }
        }
    }
}
