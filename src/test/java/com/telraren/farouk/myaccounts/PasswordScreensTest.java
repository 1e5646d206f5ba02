/*
 * Runs Robolectric tests of the login, create-password and forgot-password screens, which share
 * the userdata preferences holding the password, question and answer. saveUser writes a known user
 * directly to those preferences. forgot drives the forgot-password screen and returns the intent
 * it starts, or null when it starts nothing. Each test identifies the next screen by the class
 * name in the started intent.
 */
package com.telraren.farouk.myaccounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    /**
     * Mode 0 is MODE_PRIVATE; these are the preferences the screens read and write, so tests can
     * seed and inspect them.
     */
    private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0);
    /**
     * The question is stored as its text, so the checks compare against an entry of this array
     * rather than an index.
     */
    private final String[] questions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.questions);

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private void saveUser() {
        // apply updates the in-memory preferences at once, so later reads in the same process see
        // these values.
        pref.edit().putString("password", "old").putString("question", questions[1]).putString("answer", "rex").apply();
    }

    private Intent forgot(String answer) {
        ActivityPassword a = Robolectric.buildActivity(ActivityPassword.class).setup().get();
        ((Spinner) a.findViewById(R.id.spnQuestions)).setSelection(1);
        type(a, R.id.txtAnswer, answer);
        a.findViewById(R.id.btnAnswer).performClick();
        // getNextStartedActivity consumes the intent and gives null when the click started
        // nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    // the README's start command: the manifest's launcher opens the login screen as a new user sees it
    @Test
    public void launcherOpensLoginScreen() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals(ActivityLogin.class.getName(), launcher);
        ActivityLogin a = Robolectric.buildActivity(ActivityLogin.class, main).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtNewPass).getVisibility());
        a.findViewById(R.id.txtNewPass).performClick();
        assertEquals(ActivityCreatePassword.class.getName(), next(a));

        // A fresh login screen is built after saving, because the link's visibility depends on
        // whether a password exists when the screen is created.
        saveUser();
        a = Robolectric.buildActivity(ActivityLogin.class, main).setup().get();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.txtNewPass).getVisibility());
    }

    @Test
    public void loginTakesOnlyTheSavedPassword() {
        saveUser();
        ActivityLogin a = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(a, R.id.txtPass, "wrong");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals("This password is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        type(a, R.id.txtPass, "old");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void createPasswordChecksBothFieldsThenSaves() {
        ActivityCreatePassword a = Robolectric.buildActivity(ActivityCreatePassword.class).setup().get();
        // The clicks hit the checks in order: empty password, then empty confirmation, then
        // mismatch. Only when all three pass are the password, chosen question and answer saved.
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("Password field is Empty", ShadowToast.getTextOfLatestToast());
        type(a, R.id.txtPass1, "secret");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("Confirmation field is empty", ShadowToast.getTextOfLatestToast());
        type(a, R.id.txtPass2, "other");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("Password Doesnt Match", ShadowToast.getTextOfLatestToast());
        // The lookup falls back to its default, showing the failed attempts stored no password.
        assertEquals("", pref.getString("password", ""));

        type(a, R.id.txtPass2, "secret");
        ((Spinner) a.findViewById(R.id.spinner2)).setSelection(2);
        type(a, R.id.txtAnswer, "oak");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals("secret", pref.getString("password", ""));
        assertEquals(questions[2], pref.getString("question", ""));
        assertEquals("oak", pref.getString("answer", ""));
    }

    @Test
    public void forgotPasswordNeedsTheSavedAnswer() {
        saveUser();
        assertEquals(null, forgot("cat"));
        assertEquals("The answer is not correct", ShadowToast.getTextOfLatestToast());

        // The forgot intent is passed unchanged to the create-password screen, which then hides
        // the question and answer fields.
        Intent in = forgot("rex");
        ActivityCreatePassword a = Robolectric.buildActivity(ActivityCreatePassword.class, in).setup().get();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.spinner2).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.txtAnswer).getVisibility());
    }

    @Test
    public void resetKeepsQuestionAndAnswer() {
        saveUser();
        // A reset changes only the password: the new one logs in, and the old answer still opens
        // the create-password screen.
        ActivityCreatePassword a = Robolectric.buildActivity(ActivityCreatePassword.class, forgot("rex")).setup().get();
        type(a, R.id.txtPass1, "new");
        type(a, R.id.txtPass2, "new");
        a.findViewById(R.id.btnNext).performClick();

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.txtPass, "new");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(ActivityCreatePassword.class.getName(), forgot("rex").getComponent().getClassName());
    }
}
