/*
 * Runs a three-choice chemical structure quiz in one activity. onCreate applies an optional locale
 * from the intent, binds the views, picks one of two layouts from the quiz code and calls
 * startQuiz. startQuiz loads only the localized names that code needs, builds QuizQuestion objects
 * through addQuestion, shuffles them and calls showNextQuestion, which steps through the list and
 * deals three shuffled answers onto buttons with QuizClickListener objects that receive this
 * activity. Prompts are either localized names with drawable answers or drawables with name
 * answers. At the end the score is shown and the best score per quiz code is stored in
 * SharedPreferences.
 */
package selbetra.chemicalstructuresquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.QuizClickListener;
import quiz.QuizQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import util.Utils;

/**
 * An activity that represents a quiz.
 *
 * This activity has two layouts: one with a text question and image answers and one with an
 * image question and text answers.
 */
public class QuizActivity extends AppCompatActivity {
    /**
     * Zero, the first position in questions; startQuiz starts questionIndex one below this, at -1,
     * because showNextQuestion increments before it reads.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Position of the shown question in the shuffled questions list: -1 before the first call to
     * showNextQuestion, 0 to questionCount - 1 while questions are shown, and equal to
     * questionCount once the end screen is up.
     */
    public int questionIndex;
    /**
     * Fixed by startQuiz from questions.size() and also used as the progress bar maximum; it is 0
     * when the quiz code matches no case, which sends the first showNextQuestion call straight to
     * the end screen.
     */
    public int questionCount;                  // the number of questions
    /**
     * Always 0, 1 or 2, the list position in answerButtons or imageButtons of the button that got
     * the correct answer after the answers were shuffled; it is rewritten for every question.
     */
    public int correctIndex;                   // the index of the correct answer
    /**
     * Reset to 0 by startQuiz and read only on the end screen here, for the score text and the
     * stored best score; the click listeners get this activity, so they can reach it.
     */
    public int score;
    /**
     * Set to 0 by startQuiz at the start of each quiz; nothing else in this class changes it.
     */
    public int attempts;
    /**
     * Set back to 0 each time showNextQuestion moves to a new question, so its value always
     * belongs to the question on screen.
     */
    public int mistakes;
    /**
     * Set once in onCreate from whether the quiz code contains the letter x; showNextQuestion
     * reads it to choose which button list to fill and whether the prompt goes into questionText
     * or questionImage.
     */
    public boolean textAnswers;                // true: text question, image answers; false: image question, text answers
    /**
     * The element at questionIndex; its correctAnswer string is compared against each shuffled
     * answer to find which button is the correct one.
     */
    public QuizQuestion currentQuestion;
    /**
     * Raw list whose elements are QuizQuestion objects, built fresh by startQuiz through
     * addQuestion and shuffled once before the first question.
     */
    public ArrayList questions;
    /**
     * Only its maximum is set here, to questionCount; the bar's progress value is not touched in
     * this class.
     */
    public ProgressBar progressBar;
    public TextView questionText;
    /**
     * The three text buttons in layout order; index i shows answers.get(i) in image-question mode,
     * and all three always become the end-of-quiz options.
     */
    public ArrayList answerButtons;
    /**
     * Shows the drawable named by the prompt in image-question mode, and is hidden by
     * showTextLayout and on the end screen.
     */
    public ImageView questionImage;
    /**
     * The three image buttons in layout order, used only for answers in text-question mode; index
     * i shows the drawable named answers.get(i).
     */
    public ArrayList imageButtons;

    /**
     * Taken in onCreate after the locale change, so getIdentifier lookups and the localized
     * strings follow the chosen language.
     */
    public Resources resources;
    /**
     * Needed by every getIdentifier call; onCreate sets it before startQuiz, which is the first
     * caller.
     */
    public String packageName;
    /**
     * Picks the question set in startQuiz and is also the SharedPreferences key under which the
     * best score of this quiz is kept.
     */
    public String quizCode;

    // Localized names of the hydrocarbons
    public String ethaneName;
    /**
     * Every name field stays null until its load*Strings method runs; startQuiz loads only the
     * group its quiz code needs, and the add* methods read these fields when they build questions.
     */
    public String etheneName;
    public String ethyneName;
    public String propaneName;
    public String propeneName;
    public String propyneName;
    public String butaneName;
    public String pentaneName;
    public String cyclopentaneName;
    public String cyclohexaneName;
    public String cyclohexeneName;
    public String but1eneName;
    public String zbut2eneName;
    public String ebut2eneName;
    public String but2yneName;
    public String but1en3yneName;
    public String methylbuta13dieneName;
    public String cyclohexa13dieneName;
    public String cyclohexa14dieneName;
    public String benzeneName;
    public String methyl2pentaneName;
    public String methyl3pentaneName;
    public String dimethylbutaneName;

    // Localized names of the functional group compounds
    public String ethanolName;
    public String ethanalName;
    /**
     * Read by both the ethanol and the oxygen question sets, so loadEthanolStrings and
     * loadOxygenStrings both fill it from the same key and either quiz can run alone.
     */
    public String ethanoicAcidName;
    public String ethanamineName;
    public String ethanamideName;
    public String ethanenitrileName;
    public String chloroethaneName;
    public String chloroetheneName;
    public String ethanoylChlorideName;
    public String ethoxyethaneName;
    public String ethylEthanoateName;
    public String ethylPeroxyethaneName;
    public String ethanedioicAcidName;
    public String ethanoicAnhydrideName;
    public String sodiumEthanoateName;
    public String sodiumEthanedioateName;
    public String propan1olName;
    public String propan2olName;
    public String propane123triolName;
    public String propan2oneName;
    public String propanalName;
    public String epoxypropaneName;
    public String prop2enoicAcidName;
    public String hydroxypropanoicAcidName;
    public String oxopropanoicAcidName;

    // Localized names of the metabolites
    public String citrateName;
    public String lactateName;
    public String pyruvateName;
    public String adrenalineName;
    public String ureaName;
    /**
     * Read by both the metabolite and the nucleobase sets, so loadMetaboliteStrings and
     * loadNucleobaseStrings both fill it from the same "uricacid" key.
     */
    public String uricAcidName;
    public String testosteroneName;
    public String estradiolName;
    public String cholesterolName;

    // Localized names of the sugars
    public String dglucoseName;
    public String dgalactoseName;
    public String dfructoseName;
    public String driboseName;
    public String deoxydriboseName;
    public String lactoseName;
    public String maltoseName;
    public String sucroseName;

    // Localized names of the nucleobases
    public String pyrimidineName;
    public String imidazoleName;
    public String purineName;
    public String guanineName;
    public String adenineName;
    public String adenosineName;
    public String atpName;
    public String cytosineName;
    public String thymineName;
    public String uracilName;

    // Localized names of the vitamins
    public String retinolName;
    public String cholecalciferolName;
    public String alphaTocopherolName;
    public String phylloquinoneName;
    public String ascorbicAcidName;
    public String niacinName;
    public String pyridoxineName;
    public String thiamineName;
    public String pantothenicAcidName;
    public String biotinName;
    public String folicAcidName;
    public String riboflavinName;
    public String cobalaminName;

    // Localized names of the amino acids
    public String glycineName;
    public String alanineName;
    public String valineName;
    public String leucineName;
    public String isoleucineName;
    public String prolineName;
    public String cysteineName;
    public String serineName;
    public String threonineName;
    public String methionineName;
    public String glutamineName;
    public String lysineName;
    public String asparagineName;
    public String arginineName;
    public String histidineName;
    public String phenylalanineName;
    public String tyrosineName;
    public String tryptophanName;
    public String aspartateName;
    public String glutamateName;

    /** Add new question to the list of questions */
    public final void addQuestion(String prompt, String correctAnswer, String wrongAnswer1,
                                  String wrongAnswer2) {
        // The four fields are set straight from the arguments with no checks, so a repeated prompt
        // or a null name from an unloaded group goes into the list unchanged.
        QuizQuestion question = new QuizQuestion();
        question.prompt = prompt;
        question.correctAnswer = correctAnswer;
        question.wrongAnswer1 = wrongAnswer1;
        question.wrongAnswer2 = wrongAnswer2;
        // Appended at the end; the order given by the add* calls does not survive, because
        // startQuiz shuffles the whole list before the first question.
        questions.add(question);
    }

    /**
     * Builds text-question, image-answer entries: the prompt is a localized name and the three
     * answers are drawable names. Each group of three related compounds yields three questions,
     * each member once correct with the other two as wrong answers, so four groups give 12
     * questions. loadEthanolStrings must run first or the prompts are null.
     */
    public final void addEthanolChoices() {
        addQuestion(ethanolName, "ethanol", "ethanal", "ethanoicacid");
        addQuestion(ethanalName, "ethanal", "ethanol", "ethanoicacid");
        addQuestion(ethanoicAcidName, "ethanoicacid", "ethanol", "ethanal");
        addQuestion(ethanamineName, "ethanamine", "ethanamide", "ethanenitrile");
        addQuestion(ethanamideName, "ethanamide", "ethanamine", "ethanenitrile");
        addQuestion(ethanenitrileName, "ethanenitrile", "ethanamine", "ethanamide");
        addQuestion(chloroethaneName, "chloroethane", "chloroethene", "ethanoylchloride");
        addQuestion(chloroetheneName, "chloroethene", "chloroethane", "ethanoylchloride");
        addQuestion(ethanoylChlorideName, "ethanoylchloride", "chloroethane", "chloroethene");
        addQuestion(ethoxyethaneName, "ethoxyethane", "ethylethanoate", "ethylperoxyethane");
        addQuestion(ethylEthanoateName, "ethylethanoate", "ethoxyethane", "ethylperoxyethane");
        addQuestion(ethylPeroxyethaneName, "ethylperoxyethane", "ethoxyethane", "ethylethanoate");
    }

    /**
     * Mirror of addEthanolChoices for image-question mode: the prompt is a drawable name shown as
     * an image and the three answers are localized names, so the same 12 compounds are asked the
     * other way round.
     */
    public final void addEthanolQuestions() {
        addQuestion("ethanol", ethanolName, ethanalName, ethanoicAcidName);
        addQuestion("ethanal", ethanalName, ethanolName, ethanoicAcidName);
        addQuestion("ethanoicacid", ethanoicAcidName, ethanolName, ethanalName);
        addQuestion("ethanamine", ethanamineName, ethanamideName, ethanenitrileName);
        addQuestion("ethanamide", ethanamideName, ethanamineName, ethanenitrileName);
        addQuestion("ethanenitrile", ethanenitrileName, ethanamineName, ethanamideName);
        addQuestion("chloroethane", chloroethaneName, chloroetheneName, ethanoylChlorideName);
        addQuestion("chloroethene", chloroetheneName, chloroethaneName, ethanoylChlorideName);
        addQuestion("ethanoylchloride", ethanoylChlorideName, chloroethaneName, chloroetheneName);
        addQuestion("ethoxyethane", ethoxyethaneName, ethylEthanoateName, ethylPeroxyethaneName);
        addQuestion("ethylethanoate", ethylEthanoateName, ethoxyethaneName, ethylPeroxyethaneName);
        addQuestion("ethylperoxyethane", ethylPeroxyethaneName, ethoxyethaneName,
                                                                ethylEthanoateName);
    }

    /**
     * Same scheme as the other Choices methods, 13 questions. The drawable names "ethanoicacid2"
     * and "sodiumbioxalate" appear here only as wrong answers and never as a prompt, so they need
     * images but no name string for this quiz.
     */
    public final void addOxygenChoices() {
        addQuestion(ethanedioicAcidName, "ethanedioicacid", "ethanoicanhydride", "ethanoicacid2");
        addQuestion(ethanoicAnhydrideName, "ethanoicanhydride", "ethanedioicacid", "ethanoicacid2");
        addQuestion(sodiumEthanoateName, "sodiumethanoate", "sodiumethanedioate", "sodiumbioxalate");
        addQuestion(sodiumEthanedioateName, "sodiumethanedioate", "sodiumethanoate", "sodiumbioxalate");
        addQuestion(propan1olName, "propan1ol", "propan2ol", "propane123triol");
        addQuestion(propan2olName, "propan2ol", "propan1ol", "propane123triol");
        addQuestion(propane123triolName, "propane123triol", "propan1ol", "propan2ol");
        addQuestion(propan2oneName, "propan2one", "propanal", "epoxypropane");
        addQuestion(propanalName, "propanal", "propan2one", "epoxypropane");
        addQuestion(epoxypropaneName, "epoxypropane", "propan2one", "propanal");
        addQuestion(prop2enoicAcidName, "prop2enoicacid", "hydroxypropanoicacid", "oxopropanoicacid");
        addQuestion(hydroxypropanoicAcidName, "hydroxypropanoicacid", "prop2enoicacid",
                                                                      "oxopropanoicacid");
        addQuestion(oxopropanoicAcidName, "oxopropanoicacid", "prop2enoicacid",
                                                               "hydroxypropanoicacid");
    }

    /**
     * Image-question version of the oxygen set, 13 questions. Where addOxygenChoices used extra
     * drawables as wrong answers, this uses ethanoicAcidName, which is why loadOxygenStrings fills
     * that field itself.
     */
    public final void addOxygenQuestions() {
        addQuestion("ethanedioicacid", ethanedioicAcidName, ethanoicAnhydrideName, ethanoicAcidName);
        addQuestion("ethanoicanhydride", ethanoicAnhydrideName, ethanedioicAcidName, ethanoicAcidName);
        addQuestion("sodiumethanoate", sodiumEthanoateName, sodiumEthanedioateName, ethanoicAcidName);
        addQuestion("sodiumethanedioate", sodiumEthanedioateName, sodiumEthanoateName, ethanoicAcidName);
        addQuestion("propan1ol", propan1olName, propan2olName, propane123triolName);
        addQuestion("propan2ol", propan2olName, propan1olName, propane123triolName);
        addQuestion("propane123triol", propane123triolName, propan1olName, propan2olName);
        addQuestion("propan2one", propan2oneName, propanalName, epoxypropaneName);
        addQuestion("propanal", propanalName, propan2oneName, epoxypropaneName);
        addQuestion("epoxypropane", epoxypropaneName, propan2oneName, propanalName);
        addQuestion("prop2enoicacid", prop2enoicAcidName, hydroxypropanoicAcidName, oxopropanoicAcidName);
        addQuestion("hydroxypropanoicacid", hydroxypropanoicAcidName, prop2enoicAcidName, oxopropanoicAcidName);
        addQuestion("oxopropanoicacid", oxopropanoicAcidName, prop2enoicAcidName, hydroxypropanoicAcidName);
    }

    /**
     * Eleven text-question entries. Butane and pentane share the drawable "propane2" as a wrong
     * answer; the "hc1" case in startQuiz adds one more question whose correct answer is that
     * drawable.
     */
    public final void addHydrocarbonChoices() {
        addQuestion(ethaneName, "ethane", "ethene", "ethyne");
        addQuestion(etheneName, "ethene", "ethane", "ethyne");
        addQuestion(ethyneName, "ethyne", "ethane", "ethene");
        addQuestion(propaneName, "propane", "propene", "propyne");
        addQuestion(propeneName, "propene", "propane", "propyne");
        addQuestion(propyneName, "propyne", "propane", "propene");
        addQuestion(butaneName, "butane", "propane2", "pentane");
        addQuestion(pentaneName, "pentane", "propane2", "butane");
        addQuestion(cyclopentaneName, "cyclopentane", "cyclohexane", "cyclohexene");
        addQuestion(cyclohexaneName, "cyclohexane", "cyclopentane", "cyclohexene");
        addQuestion(cyclohexeneName, "cyclohexene", "cyclopentane", "cyclohexane");
    }

    /**
     * Image-question mirror of the hydrocarbon set, 11 entries; butane and pentane use propaneName
     * as a wrong answer, matching the "propane2" drawable in addHydrocarbonChoices.
     */
    public final void addHydrocarbonQuestions() {
        addQuestion("ethane", ethaneName, etheneName, ethyneName);
        addQuestion("ethene", etheneName, ethaneName, ethyneName);
        addQuestion("ethyne", ethyneName, ethaneName, etheneName);
        addQuestion("propane", propaneName, propeneName, propyneName);
        addQuestion("propene", propeneName, propaneName, propyneName);
        addQuestion("propyne", propyneName, propaneName, propeneName);
        addQuestion("butane", butaneName, propaneName, pentaneName);
        addQuestion("pentane", pentaneName, propaneName, butaneName);
        addQuestion("cyclopentane", cyclopentaneName, cyclohexaneName, cyclohexeneName);
        addQuestion("cyclohexane", cyclohexaneName, cyclopentaneName, cyclohexeneName);
        addQuestion("cyclohexene", cyclohexeneName, cyclopentaneName, cyclohexaneName);
    }

    /**
     * Twelve text-question entries from four groups of three: butenes, the butyne and
     * methylbutadiene group, the six-membered rings and the branched alkanes. Needs
     * loadButeneStrings first.
     */
    public final void addButeneChoices() {
        addQuestion(but1eneName, "but1ene", "zbut2ene", "ebut2ene");
        addQuestion(zbut2eneName, "zbut2ene", "but1ene", "ebut2ene");
        addQuestion(ebut2eneName, "ebut2ene", "but1ene", "zbut2ene");
        addQuestion(but2yneName, "but2yne", "but1en3yne", "methylbuta13diene");
        addQuestion(but1en3yneName, "but1en3yne", "but2yne", "methylbuta13diene");
        addQuestion(methylbuta13dieneName, "methylbuta13diene", "but2yne", "but1en3yne");
        addQuestion(cyclohexa13dieneName, "cyclohexa13diene", "cyclohexa14diene", "benzene");
        addQuestion(cyclohexa14dieneName, "cyclohexa14diene", "cyclohexa13diene", "benzene");
        addQuestion(benzeneName, "benzene", "cyclohexa13diene", "cyclohexa14diene");
        addQuestion(methyl2pentaneName, "methyl2pentane", "methyl3pentane", "dimethylbutane");
        addQuestion(methyl3pentaneName, "methyl3pentane", "methyl2pentane", "dimethylbutane");
        addQuestion(dimethylbutaneName, "dimethylbutane", "methyl2pentane", "methyl3pentane");
    }

    /**
     * Image-question mirror of addButeneChoices with the same 12 compounds; the prompt strings are
     * the same drawable names used as answers there.
     */
    public final void addButeneQuestions() {
        addQuestion("but1ene", but1eneName, zbut2eneName, ebut2eneName);
        addQuestion("zbut2ene", zbut2eneName, but1eneName, ebut2eneName);
        addQuestion("ebut2ene", ebut2eneName, but1eneName, zbut2eneName);
        addQuestion("but2yne", but2yneName, but1en3yneName, methylbuta13dieneName);
        addQuestion("but1en3yne", but1en3yneName, but2yneName, methylbuta13dieneName);
        addQuestion("methylbuta13diene", methylbuta13dieneName, but2yneName, but1en3yneName);
        addQuestion("cyclohexa13diene", cyclohexa13dieneName, cyclohexa14dieneName, benzeneName);
        addQuestion("cyclohexa14diene", cyclohexa14dieneName, cyclohexa13dieneName, benzeneName);
        addQuestion("benzene", benzeneName, cyclohexa13dieneName, cyclohexa14dieneName);
        addQuestion("methyl2pentane", methyl2pentaneName, methyl3pentaneName, dimethylbutaneName);
        addQuestion("methyl3pentane", methyl3pentaneName, methyl2pentaneName, dimethylbutaneName);
        addQuestion("dimethylbutane", dimethylbutaneName, methyl2pentaneName, methyl3pentaneName);
    }

    /**
     * Eleven entries. "uricacid" belongs to the metabolite set too, and the adenosine and atp pair
     * uses adenine as a wrong answer without asking adenine in that group, so the groups are not
     * all strict triples.
     */
    public final void addNucleobaseChoices() {
        addQuestion(pyrimidineName, "pyrimidine", "imidazole", "purine");
        addQuestion(imidazoleName, "imidazole", "pyrimidine", "purine");
        addQuestion(purineName, "purine", "pyrimidine", "imidazole");
        addQuestion(guanineName, "guanine", "adenine", "uricacid");
        addQuestion(adenineName, "adenine", "guanine", "uricacid");
        addQuestion(uricAcidName, "uricacid", "guanine", "adenine");
        addQuestion(adenosineName, "adenosine", "adenine", "atp");
        addQuestion(atpName, "atp", "adenine", "adenosine");
        addQuestion(cytosineName, "cytosine", "thymine", "uracil");
        addQuestion(thymineName, "thymine", "cytosine", "uracil");
        addQuestion(uracilName, "uracil", "cytosine", "thymine");
    }

    /**
     * Image-question mirror of addNucleobaseChoices, 11 entries; it reads uricAcidName, which
     * loadNucleobaseStrings loads for this reason.
     */
    public final void addNucleobaseQuestions() {
        addQuestion("pyrimidine", pyrimidineName, imidazoleName, purineName);
        addQuestion("imidazole", imidazoleName, pyrimidineName, purineName);
        addQuestion("purine", purineName, pyrimidineName, imidazoleName);
        addQuestion("guanine", guanineName, adenineName, uricAcidName);
        addQuestion("adenine", adenineName, guanineName, uricAcidName);
        addQuestion("uricacid", uricAcidName, guanineName, adenineName);
        addQuestion("adenosine", adenosineName, adenineName, atpName);
        addQuestion("atp", atpName, adenineName, adenosineName);
        addQuestion("cytosine", cytosineName, thymineName, uracilName);
        addQuestion("thymine", thymineName, cytosineName, uracilName);
        addQuestion("uracil", uracilName, cytosineName, thymineName);
    }

    /**
     * Eight entries: a triple of hexoses, a ribose pair that borrows dfructose as the third
     * option, and a triple of disaccharides.
     */
    public final void addSugarChoices() {
        addQuestion(dglucoseName, "dglucose", "dgalactose", "dfructose");
        addQuestion(dgalactoseName, "dgalactose", "dglucose", "dfructose");
        addQuestion(dfructoseName, "dfructose", "dglucose", "dgalactose");
        addQuestion(driboseName, "dribose", "deoxydribose", "dfructose");
        addQuestion(deoxydriboseName, "deoxydribose", "dribose", "dfructose");
        addQuestion(lactoseName, "lactose", "maltose", "sucrose");
        addQuestion(maltoseName, "maltose", "lactose", "sucrose");
        addQuestion(sucroseName, "sucrose", "lactose", "maltose");
    }

    /**
     * Image-question mirror of addSugarChoices with the same eight compounds and the same borrowed
     * dfructose option.
     */
    public final void addSugarQuestions() {
        addQuestion("dglucose", dglucoseName, dgalactoseName, dfructoseName);
        addQuestion("dgalactose", dgalactoseName, dglucoseName, dfructoseName);
        addQuestion("dfructose", dfructoseName, dglucoseName, dgalactoseName);
        addQuestion("dribose", driboseName, deoxydriboseName, dfructoseName);
        addQuestion("deoxydribose", deoxydriboseName, driboseName, dfructoseName);
        addQuestion("lactose", lactoseName, maltoseName, sucroseName);
        addQuestion("maltose", maltoseName, lactoseName, sucroseName);
        addQuestion("sucrose", sucroseName, lactoseName, maltoseName);
    }

    /**
     * Thirteen entries. The four fat-soluble vitamins do not form fixed triples: each prompt gets
     * its own pair of wrong answers from the other three, while the remaining nine vitamins form
     * three strict triples.
     */
    public final void addVitaminChoices() {
        addQuestion(retinolName, "retinol", "cholecalciferol", "alphatocopherol");
        addQuestion(cholecalciferolName, "cholecalciferol", "retinol", "phylloquinone");
        addQuestion(alphaTocopherolName, "alphatocopherol", "phylloquinone", "retinol");
        addQuestion(phylloquinoneName, "phylloquinone", "alphatocopherol", "cholecalciferol");
        addQuestion(ascorbicAcidName, "ascorbicacid", "niacin", "pyridoxine");
        addQuestion(niacinName, "niacin", "ascorbicacid", "pyridoxine");
        addQuestion(pyridoxineName, "pyridoxine", "ascorbicacid", "niacin");
        addQuestion(thiamineName, "thiamine", "pantothenicacid", "biotin");
        addQuestion(pantothenicAcidName, "pantothenicacid", "thiamine", "biotin");
        addQuestion(biotinName, "biotin", "thiamine", "pantothenicacid");
        addQuestion(folicAcidName, "folicacid", "riboflavin", "cobalamin");
        addQuestion(riboflavinName, "riboflavin", "folicacid", "cobalamin");
        addQuestion(cobalaminName, "cobalamin", "folicacid", "riboflavin");
    }

    /**
     * The prompts "retinol2" and "cholecalciferol2" are drawable names that differ from the
     * answers "retinol" and "cholecalciferol" in addVitaminChoices, so these two questions show a
     * different image than the image-answer mode does.
     */
    public final void addVitaminQuestions() {
        addQuestion("retinol2", retinolName, cholecalciferolName, alphaTocopherolName);
        addQuestion("cholecalciferol2", cholecalciferolName, retinolName, phylloquinoneName);
        addQuestion("alphatocopherol", alphaTocopherolName, phylloquinoneName, retinolName);
        addQuestion("phylloquinone", phylloquinoneName, alphaTocopherolName, cholecalciferolName);
        addQuestion("ascorbicacid", ascorbicAcidName, niacinName, pyridoxineName);
        addQuestion("niacin", niacinName, ascorbicAcidName, pyridoxineName);
        addQuestion("pyridoxine", pyridoxineName, ascorbicAcidName, niacinName);
        addQuestion("thiamine", thiamineName, pantothenicAcidName, biotinName);
        addQuestion("pantothenicacid", pantothenicAcidName, thiamineName, biotinName);
        addQuestion("biotin", biotinName, thiamineName, pantothenicAcidName);
        addQuestion("folicacid", folicAcidName, riboflavinName, cobalaminName);
        addQuestion("riboflavin", riboflavinName, folicAcidName, cobalaminName);
        addQuestion("cobalamin", cobalaminName, folicAcidName, riboflavinName);
    }

    /**
     * Eight entries; the uric acid question of this group is added separately by the "bio" case of
     * startQuiz, which brings that quiz to nine.
     */
    public final void addMetaboliteChoices() {
        addQuestion(citrateName, "citrate", "lactate", "pyruvate");
        addQuestion(lactateName, "lactate", "citrate", "pyruvate");
        addQuestion(pyruvateName, "pyruvate", "citrate", "lactate");
        addQuestion(adrenalineName, "adrenaline", "urea", "uricacid");
        addQuestion(ureaName, "urea", "adrenaline", "uricacid");
        addQuestion(testosteroneName, "testosterone", "estradiol", "cholesterol");
        addQuestion(estradiolName, "estradiol", "testosterone", "cholesterol");
        addQuestion(cholesterolName, "cholesterol", "testosterone", "estradiol");
    }

    /**
     * Image-question mirror, eight entries; the prompts "testosterone2", "estradiol2" and
     * "cholesterol2" are drawable names distinct from the ones used as answers in
     * addMetaboliteChoices.
     */
    public final void addMetaboliteQuestions() {
        addQuestion("citrate", citrateName, lactateName, pyruvateName);
        addQuestion("lactate", lactateName, citrateName, pyruvateName);
        addQuestion("pyruvate", pyruvateName, citrateName, lactateName);
        addQuestion("adrenaline", adrenalineName, ureaName, uricAcidName);
        addQuestion("urea", ureaName, adrenalineName, uricAcidName);
        addQuestion("testosterone2", testosteroneName, estradiolName, cholesterolName);
        addQuestion("estradiol2", estradiolName, testosteroneName, cholesterolName);
        addQuestion("cholesterol2", cholesterolName, testosteroneName, estradiolName);
    }

    /**
     * Nine entries from three amino acid triples; needs loadAminoAcid1Strings first.
     */
    public final void addAminoAcid1Choices() {
        addQuestion(glycineName, "glycine", "alanine", "valine");
        addQuestion(alanineName, "alanine", "glycine", "valine");
        addQuestion(valineName, "valine", "glycine", "alanine");
        addQuestion(leucineName, "leucine", "isoleucine", "proline");
        addQuestion(isoleucineName, "isoleucine", "leucine", "proline");
        addQuestion(prolineName, "proline", "leucine", "isoleucine");
        addQuestion(cysteineName, "cysteine", "serine", "threonine");
        addQuestion(serineName, "serine", "cysteine", "threonine");
        addQuestion(threonineName, "threonine", "cysteine", "serine");
    }

    /**
     * Image-question mirror of addAminoAcid1Choices with the same nine amino acids.
     */
    public final void addAminoAcid1Questions() {
        addQuestion("glycine", glycineName, alanineName, valineName);
        addQuestion("alanine", alanineName, glycineName, valineName);
        addQuestion("valine", valineName, glycineName, alanineName);
        addQuestion("leucine", leucineName, isoleucineName, prolineName);
        addQuestion("isoleucine", isoleucineName, leucineName, prolineName);
        addQuestion("proline", prolineName, leucineName, isoleucineName);
        addQuestion("cysteine", cysteineName, serineName, threonineName);
        addQuestion("serine", serineName, cysteineName, threonineName);
        addQuestion("threonine", threonineName, cysteineName, serineName);
    }

    /**
     * Eleven entries: three triples plus an aspartate and glutamate pair that uses glutamine as
     * the third option.
     */
    public final void addAminoAcid2Choices() {
        addQuestion(methionineName, "methionine", "glutamine", "lysine");
        addQuestion(glutamineName, "glutamine", "methionine", "lysine");
        addQuestion(lysineName, "lysine", "methionine", "glutamine");
        addQuestion(asparagineName, "asparagine", "arginine", "histidine");
        addQuestion(arginineName, "arginine", "asparagine", "histidine");
        addQuestion(histidineName, "histidine", "asparagine", "arginine");
        addQuestion(phenylalanineName, "phenylalanine", "tyrosine", "tryptophan");
        addQuestion(tyrosineName, "tyrosine", "phenylalanine", "tryptophan");
        addQuestion(tryptophanName, "tryptophan", "phenylalanine", "tyrosine");
        addQuestion(aspartateName, "aspartate", "glutamate", "glutamine");
        addQuestion(glutamateName, "glutamate", "aspartate", "glutamine");
    }

    /**
     * Image-question mirror of addAminoAcid2Choices, 11 entries with glutamine as the shared third
     * option of the last pair.
     */
    public final void addAminoAcid2Questions() {
        addQuestion("methionine", methionineName, glutamineName, lysineName);
        addQuestion("glutamine", glutamineName, methionineName, lysineName);
        addQuestion("lysine", lysineName, methionineName, glutamineName);
        addQuestion("asparagine", asparagineName, arginineName, histidineName);
        addQuestion("arginine", arginineName, asparagineName, histidineName);
        addQuestion("histidine", histidineName, asparagineName, arginineName);
        addQuestion("phenylalanine", phenylalanineName, tyrosineName, tryptophanName);
        addQuestion("tyrosine", tyrosineName, phenylalanineName, tryptophanName);
        addQuestion("tryptophan", tryptophanName, phenylalanineName, tyrosineName);
        addQuestion("aspartate", aspartateName, glutamateName, glutamineName);
        addQuestion("glutamate", glutamateName, aspartateName, glutamineName);
    }

    /**
     * Fills every name field for the "all" and "allx" quizzes. The "ethanoicacid" and "uricacid"
     * keys are read twice along the way; both reads return the same string, so the call order does
     * not change the result.
     */
    public final void loadAllStrings() {
        loadHydrocarbonStrings();
        loadButeneStrings();
        loadEthanolStrings();
        loadOxygenStrings();
        loadMetaboliteStrings();
        loadSugarStrings();
        loadNucleobaseStrings();
        loadVitaminStrings();
        loadAminoAcid1Strings();
        loadAminoAcid2Strings();
    }

    /**
     * Each key is both a string resource name and, in the add* methods, a drawable name, so one
     * lowercase identifier ties a compound's localized name to its image.
     */
    public final void loadAminoAcid1Strings() {
        glycineName = getLocalizedString("glycine");
        alanineName = getLocalizedString("alanine");
        valineName = getLocalizedString("valine");
        leucineName = getLocalizedString("leucine");
        isoleucineName = getLocalizedString("isoleucine");
        prolineName = getLocalizedString("proline");
        cysteineName = getLocalizedString("cysteine");
        serineName = getLocalizedString("serine");
        threonineName = getLocalizedString("threonine");
    }

    public final void loadAminoAcid2Strings() {
        methionineName = getLocalizedString("methionine");
        glutamineName = getLocalizedString("glutamine");
        lysineName = getLocalizedString("lysine");
        asparagineName = getLocalizedString("asparagine");
        arginineName = getLocalizedString("arginine");
        histidineName = getLocalizedString("histidine");
        phenylalanineName = getLocalizedString("phenylalanine");
        tyrosineName = getLocalizedString("tyrosine");
        tryptophanName = getLocalizedString("tryptophan");
        aspartateName = getLocalizedString("aspartate");
        glutamateName = getLocalizedString("glutamate");
    }

    /**
     * Loads uricAcidName as well, because the "bio" and "biox" cases of startQuiz add a uric acid
     * question after the metabolite set.
     */
    public final void loadMetaboliteStrings() {
        citrateName = getLocalizedString("citrate");
        lactateName = getLocalizedString("lactate");
        pyruvateName = getLocalizedString("pyruvate");
        adrenalineName = getLocalizedString("adrenaline");
        ureaName = getLocalizedString("urea");
        uricAcidName = getLocalizedString("uricacid");
        testosteroneName = getLocalizedString("testosterone");
        estradiolName = getLocalizedString("estradiol");
        cholesterolName = getLocalizedString("cholesterol");
    }

    public final void loadEthanolStrings() {
        ethanolName = getLocalizedString("ethanol");
        ethanalName = getLocalizedString("ethanal");
        ethanoicAcidName = getLocalizedString("ethanoicacid");
        ethanamineName = getLocalizedString("ethanamine");
        ethanamideName = getLocalizedString("ethanamide");
        ethanenitrileName = getLocalizedString("ethanenitrile");
        chloroethaneName = getLocalizedString("chloroethane");
        chloroetheneName = getLocalizedString("chloroethene");
        ethanoylChlorideName = getLocalizedString("ethanoylchloride");
        ethoxyethaneName = getLocalizedString("ethoxyethane");
        ethylEthanoateName = getLocalizedString("ethylethanoate");
        ethylPeroxyethaneName = getLocalizedString("ethylperoxyethane");
    }

    /**
     * Loads ethanoicAcidName again so that "fg2" and "fg2x" work without loadEthanolStrings having
     * run.
     */
    public final void loadOxygenStrings() {
        ethanoicAcidName = getLocalizedString("ethanoicacid");
        ethanedioicAcidName = getLocalizedString("ethanedioicacid");
        ethanoicAnhydrideName = getLocalizedString("ethanoicanhydride");
        sodiumEthanoateName = getLocalizedString("sodiumethanoate");
        sodiumEthanedioateName = getLocalizedString("sodiumethanedioate");
        propan1olName = getLocalizedString("propan1ol");
        propan2olName = getLocalizedString("propan2ol");
        propane123triolName = getLocalizedString("propane123triol");
        propan2oneName = getLocalizedString("propan2one");
        propanalName = getLocalizedString("propanal");
        epoxypropaneName = getLocalizedString("epoxypropane");
        prop2enoicAcidName = getLocalizedString("prop2enoicacid");
        hydroxypropanoicAcidName = getLocalizedString("hydroxypropanoicacid");
        oxopropanoicAcidName = getLocalizedString("oxopropanoicacid");
    }

    public final void loadHydrocarbonStrings() {
        ethaneName = getLocalizedString("ethane");
        etheneName = getLocalizedString("ethene");
        ethyneName = getLocalizedString("ethyne");
        propaneName = getLocalizedString("propane");
        propeneName = getLocalizedString("propene");
        propyneName = getLocalizedString("propyne");
        butaneName = getLocalizedString("butane");
        pentaneName = getLocalizedString("pentane");
        cyclopentaneName = getLocalizedString("cyclopentane");
        cyclohexaneName = getLocalizedString("cyclohexane");
        cyclohexeneName = getLocalizedString("cyclohexene");
    }

    public final void loadButeneStrings() {
        but1eneName = getLocalizedString("but1ene");
        zbut2eneName = getLocalizedString("zbut2ene");
        ebut2eneName = getLocalizedString("ebut2ene");
        but2yneName = getLocalizedString("but2yne");
        but1en3yneName = getLocalizedString("but1en3yne");
        methylbuta13dieneName = getLocalizedString("methylbuta13diene");
        cyclohexa13dieneName = getLocalizedString("cyclohexa13diene");
        cyclohexa14dieneName = getLocalizedString("cyclohexa14diene");
        benzeneName = getLocalizedString("benzene");
        methyl2pentaneName = getLocalizedString("methyl2pentane");
        methyl3pentaneName = getLocalizedString("methyl3pentane");
        dimethylbutaneName = getLocalizedString("dimethylbutane");
    }

    /**
     * Loads uricAcidName because the nucleobase sets ask about uric acid, and the "nucleo" quizzes
     * do not run loadMetaboliteStrings.
     */
    public final void loadNucleobaseStrings() {
        pyrimidineName = getLocalizedString("pyrimidine");
        imidazoleName = getLocalizedString("imidazole");
        purineName = getLocalizedString("purine");
        guanineName = getLocalizedString("guanine");
        adenineName = getLocalizedString("adenine");
        adenosineName = getLocalizedString("adenosine");
        atpName = getLocalizedString("atp");
        cytosineName = getLocalizedString("cytosine");
        thymineName = getLocalizedString("thymine");
        uracilName = getLocalizedString("uracil");
        uricAcidName = getLocalizedString("uricacid");
    }

    public final void loadSugarStrings() {
        dglucoseName = getLocalizedString("dglucose");
        dgalactoseName = getLocalizedString("dgalactose");
        dfructoseName = getLocalizedString("dfructose");
        driboseName = getLocalizedString("dribose");
        deoxydriboseName = getLocalizedString("deoxydribose");
        lactoseName = getLocalizedString("lactose");
        maltoseName = getLocalizedString("maltose");
        sucroseName = getLocalizedString("sucrose");
    }

    public final void loadVitaminStrings() {
        retinolName = getLocalizedString("retinol");
        cholecalciferolName = getLocalizedString("cholecalciferol");
        alphaTocopherolName = getLocalizedString("alphatocopherol");
        phylloquinoneName = getLocalizedString("phylloquinone");
        ascorbicAcidName = getLocalizedString("ascorbicacid");
        niacinName = getLocalizedString("niacin");
        pyridoxineName = getLocalizedString("pyridoxine");
        thiamineName = getLocalizedString("thiamine");
        pantothenicAcidName = getLocalizedString("pantothenicacid");
        biotinName = getLocalizedString("biotin");
        folicAcidName = getLocalizedString("folicacid");
        riboflavinName = getLocalizedString("riboflavin");
        cobalaminName = getLocalizedString("cobalamin");
    }

    /** Process the next question of the quiz */
    public final void showNextQuestion() {
        // Increment first, so the -1 set by startQuiz turns into 0 on the first call and each
        // later call moves one step.
        questionIndex++;
        // With 12 questions, indices 0 to 11 show questions and the twelfth call after the start
        // makes questionIndex 12, which equals questionCount and falls through to the end screen.
        if (questionIndex != questionCount) {
            // The list is raw, so each element is cast back to QuizQuestion.
            currentQuestion = (QuizQuestion) questions.get(questionIndex);
            // A new question always starts with no mistakes counted.
            mistakes = 0;

            // Show untouched question
            final String prompt = currentQuestion.prompt;
            // In text-question mode the prompt is a localized name shown as text; otherwise it is
            // a drawable name resolved by getIdentifier at run time into the image to show.
            if (textAnswers) {
                questionText.setText(prompt);
            } else {
                questionImage.setImageResource(resources.getIdentifier(prompt, "drawable", packageName));
            }

            // Show untouched answers
            ArrayList answers = new ArrayList();
            answers.add(currentQuestion.correctAnswer);
            answers.add(currentQuestion.wrongAnswer1);
            answers.add(currentQuestion.wrongAnswer2);
            Collections.shuffle(answers);
            // The fixed count of three matches the three buttons in each list and the three
            // answers of every QuizQuestion.
            for (int i = 0; i < 3; i++) {
                if (textAnswers) {
                    ImageButton button = (ImageButton) imageButtons.get(i);
                    // Colour, enabled state and transparency are restored for every question,
                    // whatever state the previous question left on the button.
                    button.setBackgroundColor(Color.LTGRAY);
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                    final String answer = (String) answers.get(i);      // the drawable name
                    // Matching is by string equality with correctAnswer. Example: shuffled answers
                    // "ethanal", "ethanol", "ethanoicacid" with correct answer "ethanol" give
                    // correctIndex 1, and only button 1 gets the listener built with 3. Two equal
                    // answer strings would both get it and correctIndex would keep the later
                    // index.
                    if (answer.equals(currentQuestion.correctAnswer)) {
                        correctIndex = i;
                        // A new listener replaces the previous question's listener on the same
                        // button, so no handler from an earlier question stays attached.
                        button.setOnClickListener(new QuizClickListener(this, 3));      // correct
                    } else {
                        button.setOnClickListener(new QuizClickListener(this, 4));      // incorrect
                    }
                    // The answer string is a drawable name, looked up by getIdentifier and shown
                    // as the button image.
                    button.setImageResource(resources.getIdentifier(answer, "drawable", packageName));
                } else {
                    Button button = (Button) answerButtons.get(i);
                    button.setBackgroundColor(Color.LTGRAY);
                    button.setEnabled(true);
                    final String answer = (String) answers.get(i);      // the chemical name
                    if (answer.equals(currentQuestion.correctAnswer)) {
                        correctIndex = i;
                        button.setOnClickListener(new QuizClickListener(this, 3));      // correct
                    } else {
                        button.setOnClickListener(new QuizClickListener(this, 4));      // incorrect
                    }
                    // In image-question mode the answer is a localized name, so it is shown as
                    // button text.
                    button.setText(answer);
                }
            }
        } else {
            // Quiz is finished
            questionText.setVisibility(View.VISIBLE);
            questionImage.setVisibility(View.GONE);
            for (Button button : (ArrayList<Button>) answerButtons) {
                button.setVisibility(View.VISIBLE);
            }
            for (ImageButton button : (ArrayList<ImageButton>) imageButtons) {
                button.setVisibility(View.GONE);
            }
            // The score text is built from score and questionCount, so a quiz with no questions
            // shows a score out of 0.
            questionText.setText(Utils.formatScore(score, questionCount));

            // Save the score
            SharedPreferences highScores = getSharedPreferences("scores", MODE_PRIVATE);
            // Example: a stored 9 and a new score of 7 write 9 back, while a new score of 11
            // writes 11.
            SharedPreferences.Editor highScoreEditor = highScores.edit();
            // Only a better score replaces the one stored under this quiz code.
            highScoreEditor.putInt(quizCode, Math.max(score, highScores.getInt(quizCode, 0)));
            highScoreEditor.apply();

            // Turn the answer buttons into the end-of-quiz options
            Button button = (Button) answerButtons.get(0);
            button.setText(getString(2131755038));
            button.setBackgroundColor(Color.LTGRAY);
            button.setOnClickListener(new QuizClickListener(this, 0));
            button.setEnabled(true);
            button.setAlpha(1.0f);

            button = (Button) answerButtons.get(1);
            button.setText(getString(2131755250));
            button.setBackgroundColor(Color.LTGRAY);
            button.setOnClickListener(new QuizClickListener(this, 1));
            button.setEnabled(true);
            button.setAlpha(1.0f);

            button = (Button) answerButtons.get(2);
            button.setText(getString(2131755179));
            button.setBackgroundColor(Color.LTGRAY);
            button.setOnClickListener(new QuizClickListener(this, 2));
            button.setEnabled(true);
            button.setAlpha(1.0f);
        }
    }

    public final void startQuiz(String quizCode) {
        // A new list each call, so starting again drops the questions of any earlier quiz.
        questions = new ArrayList();
        // A string switch throws NullPointerException on a null code; a code that matches no case
        // leaves the list empty, and the quiz then goes straight to the end screen.
        switch (quizCode) {
            case "hc1":
                loadHydrocarbonStrings();
                addHydrocarbonChoices();
                // Adds the propane question whose correct image is "propane2", bringing "hc1" to
                // 12 questions; propane's name is then the prompt of two different questions.
                addQuestion(propaneName, "propane2", "butane", "pentane");
                break;
            case "hc1x":
                loadHydrocarbonStrings();
                addHydrocarbonQuestions();
                // Image-question counterpart of the extra propane question, giving "hc1x" 12
                // questions.
                addQuestion("propane2", propaneName, butaneName, pentaneName);
                break;
            case "hc2":
                loadButeneStrings();
                addButeneChoices();
                break;
            case "hc2x":
                loadButeneStrings();
                addButeneQuestions();
                break;
            case "fg1":
                loadEthanolStrings();
                addEthanolChoices();
                break;
            case "fg1x":
                loadEthanolStrings();
                addEthanolQuestions();
                break;
            case "fg2":
                loadOxygenStrings();
                addOxygenChoices();
                break;
            case "fg2x":
                loadOxygenStrings();
                addOxygenQuestions();
                break;
            case "bio":
                loadMetaboliteStrings();
                addMetaboliteChoices();
                // Adds uric acid to the metabolite choices, with adrenaline and urea as wrong
                // answers, giving "bio" nine questions.
                addQuestion(uricAcidName, "uricacid", "adrenaline", "urea");
                break;
            case "biox":
                loadMetaboliteStrings();
                addMetaboliteQuestions();
                // Same extra question for image-question mode, giving "biox" nine questions.
                addQuestion("uricacid", uricAcidName, adrenalineName, ureaName);
                break;
            case "aa1":
                loadAminoAcid1Strings();
                addAminoAcid1Choices();
                break;
            case "aa2":
                loadAminoAcid2Strings();
                addAminoAcid2Choices();
                break;
            case "aa1x":
                loadAminoAcid1Strings();
                addAminoAcid1Questions();
                break;
            case "aa2x":
                loadAminoAcid2Strings();
                addAminoAcid2Questions();
                break;
            case "nucleo":
                loadNucleobaseStrings();
                addNucleobaseChoices();
                break;
            case "nucleox":
                loadNucleobaseStrings();
                addNucleobaseQuestions();
                break;
            case "sugars":
                loadSugarStrings();
                addSugarChoices();
                break;
            case "sugarsx":
                loadSugarStrings();
                addSugarQuestions();
                break;
            case "vit":
                loadVitaminStrings();
                addVitaminChoices();
                break;
            case "vitx":
                loadVitaminStrings();
                addVitaminQuestions();
                break;
            case "all":                     // quiz all questions with text questions and image answers
                loadAllStrings();
                // Adds up to 11 + 12 + 12 + 13 + 8 + 8 + 11 + 13 + 9 + 11 = 108 questions; the
                // extra propane and uric acid questions of "hc1" and "bio" are not part of it.
                addHydrocarbonChoices();
                addButeneChoices();
                addEthanolChoices();
                addOxygenChoices();
                addMetaboliteChoices();
                addSugarChoices();
                addNucleobaseChoices();
                addVitaminChoices();
                addAminoAcid1Choices();
                addAminoAcid2Choices();
                break;
            case "allx":                    // quiz all questions with image questions and text answers
                loadAllStrings();
                // Image-question counterpart of the "all" case, also 108 questions without the
                // "hc1x" and "biox" extras.
                addHydrocarbonQuestions();
                addButeneQuestions();
                addEthanolQuestions();
                addOxygenQuestions();
                addMetaboliteQuestions();
                addSugarQuestions();
                addNucleobaseQuestions();
                addVitaminQuestions();
                addAminoAcid1Questions();
                addAminoAcid2Questions();
                break;
        }

        // Counted after the switch, so the count always matches the list that was actually built.
        questionCount = questions.size();
        // The progress bar runs from 0 to the number of questions in this quiz.
        progressBar.setMax(questionCount);
        attempts = 0;
        score = 0;
        // Shuffled once per quiz; the groups built together by the add* methods end up scattered.
        Collections.shuffle(questions);
        // One below INITIAL_INDEX so that the increment in showNextQuestion lands on the first
        // question.
        questionIndex = -1;
        showNextQuestion();
    }

    /**
     * Layout for text questions: the prompt goes in questionText, the image buttons carry the
     * answers and the text buttons are hidden.
     */
    public final void showTextLayout() {
        questionText.setVisibility(View.VISIBLE);
        questionImage.setVisibility(View.GONE);
        for (ImageButton imageButton : (ArrayList<ImageButton>) imageButtons) {
            imageButton.setVisibility(View.VISIBLE);
        }
        for (Button answerButton : (ArrayList<Button>) answerButtons) {
            answerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for image questions: the prompt goes in questionImage, the text buttons carry the
     * answers and the image buttons are hidden.
     */
    public final void showImageLayout() {
        questionImage.setVisibility(View.VISIBLE);
        questionText.setVisibility(View.GONE);
        for (Button answerButton : (ArrayList<Button>) answerButtons) {
            answerButton.setVisibility(View.VISIBLE);
        }
        for (ImageButton imageButton : (ArrayList<ImageButton>) imageButtons) {
            imageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a resource name to its id and then to text in the current locale; a name with no string
     * resource gives id 0, and getString then throws Resources.NotFoundException.
     */
    public final String getLocalizedString(String name) {
        return getString(resources.getIdentifier(name, "string", packageName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must run first, before the locale change and the layout inflation below.
        super.onCreate(savedInstanceState);

        // Set the language
        Intent intent = getIntent();
        String languageAndCountry;
        // The "langCode" extra is optional; without it the device's own locale stays in effect.
        if (intent.getStringExtra("langCode") != null) {
            languageAndCountry = intent.getStringExtra("langCode");
            // Splitting on "_" picks the constructor: "de" gives one part and Locale("de"),
            // "pt_BR" gives two parts and Locale("pt", "BR"); three or more parts change nothing.
            final String[] split = languageAndCountry.split("_");
            if (split.length == 1) {
                Locale locale = new Locale(languageAndCountry);
                Configuration configuration =
                        getResources().getConfiguration();
                configuration.setLocale(locale);
                // Done before setContentView and before resources is stored, so the inflated
                // layout, the title and every later getString use the chosen locale.
                getResources().updateConfiguration(configuration,
                        null);
            } else if (split.length == 2) {
                Locale locale = new Locale(split[0], split[1]);
                Configuration configuration = getResources().getConfiguration();
                configuration.setLocale(locale);
                getResources().updateConfiguration(configuration, null);
            }
        }

        // Set up the quiz
        setContentView(2131427357);
        // Show the logo in the action bar
        ActionBar actionBar = getSupportActionBar();
        // This forces the show-home option on and keeps every other option.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(2131623936);
        setTitle(" " + getString(2131755044));
        // Stored only after the locale change so the localized names loaded later come from the
        // updated configuration.
        resources = getResources();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        questionText = (TextView) findViewById(R.id.question_text);
        questionImage = (ImageView) findViewById(R.id.question_image);
        Button answerButton1 = (Button) findViewById(R.id.answerButton1);
        Button answerButton2 = (Button) findViewById(R.id.answerButton2);
        Button answerButton3 = (Button) findViewById(R.id.answerButton3);
        // Adding in layout order makes list index i match the i-th answer dealt by
        // showNextQuestion and the fixed end options 0, 1 and 2.
        answerButtons = new ArrayList<>();
        answerButtons.add(answerButton1);
        answerButtons.add(answerButton2);
        answerButtons.add(answerButton3);
        ImageButton imageButton1 = (ImageButton) findViewById(R.id.image_button1);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.image_button2);
        ImageButton imageButton3 = (ImageButton) findViewById(R.id.image_button3);
        imageButtons = new ArrayList<>();
        imageButtons.add(imageButton1);
        imageButtons.add(imageButton2);
        imageButtons.add(imageButton3);

        // The "quizCode" extra must be present: a null code fails at the contains check just
        // below.
        quizCode = intent.getStringExtra("quizCode");
        packageName = getPackageName();
        // None of the quiz codes without an x suffix contains the letter x, so this test picks
        // image-question mode exactly for the x variants handled by startQuiz.
        if (quizCode.contains("x")) {   // image question, text answers
            textAnswers = false;
            // The layout is set before startQuiz so the first question appears in the views that
            // match its mode.
            showImageLayout();
        } else {                        // text question, image answers
            textAnswers = true;
            showTextLayout();
        }
        // Runs last because startQuiz needs resources and packageName, and showNextQuestion needs
        // the view fields and textAnswers set above.
        startQuiz(quizCode);
    }

    /**
     * Public void with a View parameter, the form a layout onClick attribute can call. It opens a
     * store listing through a market: URI with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when no installed app handles that URI.
     */
    public void csqStore(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=exampledev.chemicalsymbolsquiz"));
        startActivity(intent);
    }

    /**
     * Same pattern as csqStore, opening a different store listing through the same kind of market:
     * URI.
     */
    public void cfqStore(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=exampledev.chemicalformulasquiz"));
        startActivity(intent);
    }
}
