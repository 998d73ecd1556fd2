/*
 * Advances the quiz by reaching through the wrapped QuizClickListener to its quizActivity; the
 * clicked view is ignored.
 */
package ui;

import android.view.View;

import app.ui.QuizClickListener;

/**
 * Set on the answered correct button: tapping it again shows the next question.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizClickListener listener;

    public ModeClickListener(int mode, QuizClickListener quizClickListener) {
        this.mode = mode;
        this.listener = quizClickListener;
    }

    @Override
    public final void onClick(View view) {
        // listener.quizActivity must already be set when this fires, or the call throws.
        this.listener.quizActivity.showNextQuestion();
    }
}
