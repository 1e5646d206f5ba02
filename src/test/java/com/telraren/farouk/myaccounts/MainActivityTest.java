/*
 * Runs Robolectric tests that drive the main list screen end to end: rows and icons, the add round
 * trip, search, and each row's view, edit and delete buttons. Accounts are written straight to the
 * database before the activity opens, because onCreate loads the list only once. Helpers find rows
 * by forcing a 480x800 layout of the RecyclerView. They fetch dialogs from the fragment manager by
 * tag after running pending main-thread work.
 */
package com.telraren.farouk.myaccounts;

import static com.telraren.farouk.myaccounts.AccountsDataSourceTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The assertions read through this data source to see what the screen wrote.
     */
    private final AccountsDataSource ds = new AccountsDataSource(RuntimeEnvironment.getApplication());

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity a) {
        // Pending main-thread work runs first so a new adapter or changed data is applied before
        // the rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvAccounts);
        // A RecyclerView creates its row views only during measure and layout, so this pass is
        // needed before getChildAt returns rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Index i is the on-screen child, which matches list order only while every row fits in the
     * 800-pixel height.
     */
    private static View row(MainActivity a, int i) {
        return list(a).getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View dialog(MainActivity a, String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment frag = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // The decor view holds the dialog's whole content, so ids from the dialog's layout can be
        // found in it.
        return frag.getDialog().getWindow().getDecorView();
    }

    /**
     * Clicks the first row's delete button, then answers the confirmation with the given button.
     * This dialog is the support-library AlertDialog, unlike the platform one in the edit test.
     */
    private static void answerDelete(MainActivity a, int button) {
        row(a, 0).findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsEachAccountWithTheIconOfItsType() {
        insert(ds, "Google", "sam", "", "");
        insert(ds, "Bank", "bob", "", "");
        MainActivity a = open();
        assertEquals(2, list(a).getChildCount());
        assertEquals("sam", text(row(a, 0), R.id.account_name));
        assertEquals("Google", text(row(a, 0), R.id.account_type));
        // The drawable's source resource id shows which icon was picked: the first type gets its
        // own icon, and the second falls back to the generic account icon.
        assertEquals(R.mipmap.ic_google, shadowOf(((ImageView) row(a, 0).findViewById(R.id.account_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_account, shadowOf(((ImageView) row(a, 1).findViewById(R.id.account_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addItemOpensAddScreenAndSavedAccountIsListed() {
        MainActivity a = open();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.action_add).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddAccountActivity.class.getName(), request.getComponent().getClassName());

        AddAccountActivity add = AddAccountActivityTest.save("Skype", "sam", "", "pw");
        // Hands the add screen's real result code to the list screen, as the framework would, so
        // the 1000 check in onActivityResult refreshes the list.
        shadowOf(a).receiveResult(request, shadowOf(add).getResultCode(), null);
        assertEquals("sam", text(row(a, 0), R.id.account_name));
    }

    @Test
    public void findOpensTheAccountOrSaysItIsNotThere() {
        insert(ds, "Skype", "sam", "sam@gmail.com", "pw");
        MainActivity a = open();
        ((EditText) a.findViewById(R.id.txtSearch)).setText("bob");
        a.findViewById(R.id.btnSearch).performClick();
        assertEquals("There is no account with this name", ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("addReadingFrag"));

        ((EditText) a.findViewById(R.id.txtSearch)).setText("sam");
        a.findViewById(R.id.btnSearch).performClick();
        assertEquals("sam@gmail.com", text(dialog(a, "addReadingFrag"), R.id.txtViewEmail));
    }

    @Test
    public void viewButtonShowsTheAccount() {
        insert(ds, "Skype", "sam", "sam@gmail.com", "pw");
        MainActivity a = open();
        row(a, 0).findViewById(R.id.view).performClick();
        View v = dialog(a, "addReadingFrag");
        assertEquals("Skype", text(v, R.id.txtViewType));
        assertEquals("sam", text(v, R.id.txtViewName));
        assertEquals("sam@gmail.com", text(v, R.id.txtViewEmail));
        assertEquals("pw", text(v, R.id.txtViewPassword));
    }

    @Test
    public void editSavesNewDetailsUnlessAnotherAccountHasThem() {
        insert(ds, "Skype", "sam", "", "");
        insert(ds, "Skype", "bob", "", "");
        MainActivity a = open();
        row(a, 0).findViewById(R.id.update).performClick();
        View v = dialog(a, "editReadingFrag");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) v.findViewById(R.id.txtAccountName)).setText("bob");
        // The new name and type match the other stored account, so the edit is refused and the
        // first row keeps its name.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("there is an account with the same details", ShadowToast.getTextOfLatestToast());
        assertEquals("sam", ds.LoadAllAccounts().get(0).getAccountName());

        ((EditText) v.findViewById(R.id.txtAccountName)).setText("samuel");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("account updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("samuel", ds.LoadAllAccounts().get(0).getAccountName());
        // The visible row also shows the new name, so the list is refreshed after a successful
        // update.
        assertEquals("samuel", text(row(a, 0), R.id.account_name));
    }

    @Test
    public void deleteAsksFirst() {
        insert(ds, "Skype", "sam", "", "");
        insert(ds, "Skype", "bob", "", "");
        MainActivity a = open();
        // The negative answer must delete nothing; the positive one then removes the first row and
        // leaves only the second account.
        answerDelete(a, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ds.LoadAllAccounts().size());

        answerDelete(a, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ds.LoadAllAccounts().size());
        assertEquals(1, list(a).getChildCount());
        assertEquals("bob", text(row(a, 0), R.id.account_name));
    }
}
