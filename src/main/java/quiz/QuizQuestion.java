/*
 * Plain mutable holder; every field stays null until the quiz fills it.
 */
package quiz;

/**
 * One question: a prompt and three answers, each a localized name or a drawable name.
 */
public final class QuizQuestion {
    public String prompt;
    public String correctAnswer;
    public String wrongAnswer1;
    public String wrongAnswer2;
}
