/*
 * Runs Robolectric tests of the add-account screen. save starts a fresh AddAccountActivity, fills
 * its four fields and clicks the save action. It returns the activity so callers can read its
 * toast, result code and finishing state; MainActivityTest also uses it to produce a real result.
 * The tests check that a repeated name and type is refused, and that the type field offers
 * completions.
 */
package com.telraren.farouk.myaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    static AddAccountActivity save(String type, String name, String email, String password) {
        AddAccountActivity a = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.accountTypeTxt)).setText(type);
        ((EditText) a.findViewById(R.id.usrTxt)).setText(name);
        ((EditText) a.findViewById(R.id.emailText)).setText(email);
        ((EditText) a.findViewById(R.id.psdTxt)).setText(password);
        // Pending main-looper tasks run first so the screen, including its save action, is fully
        // set up before the click.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.action_save).performClick();
        return a;
    }

    @Test
    public void saveAddsAccountOnceAndAnswers1000() {
        AddAccountActivity a = save("Skype", "sam", "sam@gmail.com", "pw");
        assertEquals("Account Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        Account saved = new AccountsDataSource(a).search("sam");
        assertEquals("Skype", saved.getAccountType());
        assertEquals("sam@gmail.com", saved.getAccountEmail());
        assertEquals("pw", saved.getAccountPassword());

        // Same name and type with a new email and password still counts as a duplicate, so nothing
        // is saved and the screen stays open.
        a = save("Skype", "sam", "other@gmail.com", "pw2");
        assertEquals("Account has been Saved before", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(1, new AccountsDataSource(a).LoadAllAccounts().size());
    }

    @Test
    public void typeFieldSuggestsAfterOneLetter() {
        AddAccountActivity a = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        AutoCompleteTextView type = (AutoCompleteTextView) a.findViewById(R.id.accountTypeTxt);
        type.setText("F");
        // Setting the text starts filtering, which completes on the main looper, so the looper
        // must idle before the adapter is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, type.getAdapter().getCount());
        assertEquals("Facebook", type.getAdapter().getItem(0));
    }
}
