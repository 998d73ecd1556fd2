/*
 * Routes clicks on a quiz screen to one of five behaviours, chosen by the mode fixed at
 * construction: restart the current quiz, advance to another quiz set, go back, accept a correct
 * answer, or record a wrong one. Every branch works directly on fields of the QuizActivity it
 * holds, such as score, attempts, mistakes, correctIndex, textAnswers and quizCode, and calls its
 * layout and question methods. The advance branch maps the current code to a successor code
 * through two switches. The answer branches read correctIndex and mistakes as the activity left
 * them for the current question.
 */
package app.ui;

import ui.ModeClickListener;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Collections;

import selbetra.chemicalstructuresquiz.QuizActivity;

/**
 * Each instance is bound to one button role by its mode. Several instances can share one
 * QuizActivity and all of them change its fields directly, so the only state here is the two final
 * fields.
 */
public final class QuizClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizActivity quizActivity;

    public QuizClickListener(QuizActivity quizActivity, int mode) {
        this.mode = mode;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onClick(View view) {
        int codeIndex;
        QuizActivity quizActivity = this.quizActivity;
        // Modes 0 to 3 are explicit; every other value falls to the default branch and counts as a
        // wrong-answer tap.
        switch (this.mode) {
            case 0:
                // Restarts the same set: attempts, score and the progress bar go to zero, while
                // mistakes and quizCode are left as they are.
                quizActivity.attempts = 0;
                quizActivity.progressBar.setProgress(0);
                quizActivity.score = 0;
                // The shuffle and the reset of questionIndex to -1 happen before the layout switch
                // and showNextQuestion, so the next question is drawn from the freshly shuffled
                // order.
                Collections.shuffle(quizActivity.questions);
                quizActivity.questionIndex = -1;
                // textAnswers is only read here, so a restart keeps the current layout kind.
                if (quizActivity.textAnswers) {
                    quizActivity.showTextLayout();
                } else {
                    quizActivity.showImageLayout();
                }
                quizActivity.showNextQuestion();
                return;
            case 1:
                // Move on to the next quiz set
                quizActivity.progressBar.setProgress(0);
                String code = quizActivity.quizCode;
                // Two-step lookup: the switch on hashCode picks the one literal whose String hash
                // matches (for example "aa1" hashes to 96273), and equals confirms it, because
                // distinct strings can share a hash. A hash hit with other text, or any code
                // outside the 22 listed, yields -1.
                switch (code.hashCode()) {
                    case -2009452898:
                        if (code.equals("nucleox")) {
                            codeIndex = 0;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case -1863522789:
                        if (code.equals("sugarsx")) {
                            codeIndex = 1;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case -1034652390:
                        if (code.equals("nucleo")) {
                            codeIndex = 2;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case -891397635:
                        if (code.equals("sugars")) {
                            codeIndex = 3;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 96273:
                        if (code.equals("aa1")) {
                            codeIndex = 4;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 96274:
                        if (code.equals("aa2")) {
                            codeIndex = 5;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 96673:
                        if (code.equals("all")) {
                            codeIndex = 6;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 97544:
                        if (code.equals("bio")) {
                            codeIndex = 7;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 101264:
                        if (code.equals("fg1")) {
                            codeIndex = 8;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 101265:
                        if (code.equals("fg2")) {
                            codeIndex = 9;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 103062:
                        if (code.equals("hc1")) {
                            codeIndex = 10;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 103063:
                        if (code.equals("hc2")) {
                            codeIndex = 11;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 116769:
                        if (code.equals("vit")) {
                            codeIndex = 12;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 2984583:
                        if (code.equals("aa1x")) {
                            codeIndex = 13;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 2984614:
                        if (code.equals("aa2x")) {
                            codeIndex = 14;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 2996983:
                        if (code.equals("allx")) {
                            codeIndex = 15;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3023984:
                        if (code.equals("biox")) {
                            codeIndex = 16;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3139304:
                        if (code.equals("fg1x")) {
                            codeIndex = 17;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3139335:
                        if (code.equals("fg2x")) {
                            codeIndex = 18;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3195042:
                        if (code.equals("hc1x")) {
                            codeIndex = 19;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3195073:
                        if (code.equals("hc2x")) {
                            codeIndex = 20;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    case 3619959:
                        if (code.equals("vitx")) {
                            codeIndex = 21;
                            break;
                        }
                        codeIndex = -1;
                        break;
                    default:
                        codeIndex = -1;
                        break;
                }
                // Maps each index to the code of the next set, forming one cycle through all 22
                // codes: hc1, hc2, fg1, fg2, bio, sugars, nucleo, vit, aa1, aa2, all, then hc1x
                // through the x sets in the same order to allx, and back to hc1. For -1 no case
                // matches, so quizCode stays unchanged and the same set is started again.
                switch (codeIndex) {
                    case 0:
                        quizActivity.quizCode = "vitx";
                        break;
                    case 1:
                        quizActivity.quizCode = "nucleox";
                        break;
                    case 2:
                        quizActivity.quizCode = "vit";
                        break;
                    case 3:
                        quizActivity.quizCode = "nucleo";
                        break;
                    case 4:
                        quizActivity.quizCode = "aa2";
                        break;
                    case 5:
                        quizActivity.quizCode = "all";
                        break;
                    case 6:
                        quizActivity.quizCode = "hc1x";
                        break;
                    case 7:
                        quizActivity.quizCode = "sugars";
                        break;
                    case 8:
                        quizActivity.quizCode = "fg2";
                        break;
                    case 9:
                        quizActivity.quizCode = "bio";
                        break;
                    case 10:
                        quizActivity.quizCode = "hc2";
                        break;
                    case 11:
                        quizActivity.quizCode = "fg1";
                        break;
                    case 12:
                        quizActivity.quizCode = "aa1";
                        break;
                    case 13:
                        quizActivity.quizCode = "aa2x";
                        break;
                    case 14:
                        quizActivity.quizCode = "allx";
                        break;
                    case 15:
                        quizActivity.quizCode = "hc1";
                        break;
                    case 16:
                        quizActivity.quizCode = "sugarsx";
                        break;
                    case 17:
                        quizActivity.quizCode = "fg2x";
                        break;
                    case 18:
                        quizActivity.quizCode = "biox";
                        break;
                    case 19:
                        quizActivity.quizCode = "hc2x";
                        break;
                    case 20:
                        quizActivity.quizCode = "fg1x";
                        break;
                    case 21:
                        quizActivity.quizCode = "aa1x";
                        break;
                }
                // Any code containing x selects image answers, and every code without it selects
                // text answers. For example, allx advances to hc1, so the screen switches from the
                // image layout to the text layout.
                if (quizActivity.quizCode.contains("x")) {
                    quizActivity.textAnswers = false;
                    quizActivity.showImageLayout();
                } else {
                    quizActivity.textAnswers = true;
                    quizActivity.showTextLayout();
                }
                // startQuiz receives the updated field value after textAnswers and the layout
                // already match the new set.
                quizActivity.startQuiz(quizActivity.quizCode);
                return;
            case 2:
                // Delegates to the activity's own back handling.
                quizActivity.onBackPressed();
                return;
            case 3:
                // Correct answer: disable the other answers and count the result
                view.setBackgroundColor(Color.GREEN);
                // Reads exactly slots 0 to 2, so an answer list shorter than three throws
                // IndexOutOfBoundsException. The correct slot and any slot already disabled by an
                // earlier wrong tap are skipped.
                for (int slot = 0; slot < 3; slot++) {
                    // With textAnswers set, the answers are the imageButtons, which are also faded
                    // to half opacity; otherwise the answerButtons are only disabled.
                    if (quizActivity.textAnswers) {
                        if (slot != quizActivity.correctIndex && ((ImageButton) quizActivity.imageButtons.get(slot)).isEnabled()) {
                            ImageButton imageButton = (ImageButton) quizActivity.imageButtons.get(slot);
                            imageButton.setEnabled(false);
                            imageButton.setAlpha(0.5f);
                        }
                    } else if (slot != quizActivity.correctIndex && ((Button) quizActivity.answerButtons.get(slot)).isEnabled()) {
                        ((Button) quizActivity.answerButtons.get(slot)).setEnabled(false);
                    }
                }
                // A point is scored only for a first-try answer. After one or two wrong taps,
                // mistakes is 1 or 2, so the score stays the same while attempts still rises.
                if (quizActivity.mistakes == 0) {
                    quizActivity.score++;
                }
                // attempts counts answered questions, scored or not, and is fed straight to the
                // progress bar, so the bar reads 3 after the third question whatever the score.
                quizActivity.attempts++;
                quizActivity.progressBar.setProgress(quizActivity.attempts);
                // Replacing the correct button's listener means later taps on it run a
                // ModeClickListener built from mode 2 and this instance, not this branch again.
                view.setOnClickListener(new ModeClickListener(2, this));
                return;
            default:
                // Wrong answer: after the second mistake the correct answer is revealed
                view.setBackgroundColor(Color.RED);
                // Disabling the tapped button stops the same wrong answer being counted twice.
                view.setEnabled(false);
                quizActivity.mistakes++;
                // The check is equality, so the reveal fires once, on the second wrong tap.
                // performClick runs whatever listener the correct button holds as though it were
                // tapped, with mistakes already at 2. A mode 3 listener there would count the
                // attempt but add no point.
                if (quizActivity.mistakes == 2) {
                    if (quizActivity.textAnswers) {
                        ((ImageButton) quizActivity.imageButtons.get(quizActivity.correctIndex)).performClick();
                        return;
                    } else {
                        ((Button) quizActivity.answerButtons.get(quizActivity.correctIndex)).performClick();
                        return;
                    }
                }
                return;
        }
    }
}
