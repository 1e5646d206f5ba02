/*
 * Runs Robolectric tests of AccountsDataSource against a real SQLite database. insert builds an
 * Account from four strings and returns the new row id. The other checks use that id for lookups,
 * updates and deletes, and MainActivityTest imports insert statically to seed data. The tests
 * assume the table starts empty, so a single insert is expected at index 0.
 */
package com.telraren.farouk.myaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountsDataSourceTest {

    private final AccountsDataSource ds = new AccountsDataSource(RuntimeEnvironment.getApplication());

    static int insert(AccountsDataSource ds, String type, String name, String email, String password) {
        Account a = new Account();
        a.setAccountType(type);
        a.setAccountName(name);
        a.setAccountEmail(email);
        a.setAccountPassword(password);
        // The long row id is narrowed to int to match Account's id field.
        return (int) ds.insert(a);
    }

    private static void assertAccount(Account a, int id, String type, String name, String email, String password) {
        assertEquals(id, a.getAccountId());
        assertEquals(type, a.getAccountType());
        assertEquals(name, a.getAccountName());
        assertEquals(email, a.getAccountEmail());
        assertEquals(password, a.getAccountPassword());
    }

    @Test
    public void accountIsSavedFoundUpdatedAndDeleted() {
        int id = insert(ds, "Google", "sam", "sam@gmail.com", "pw1");
        assertAccount(ds.LoadAllAccounts().get(0), id, "Google", "sam", "sam@gmail.com", "pw1");
        assertAccount(ds.search("sam"), id, "Google", "sam", "sam@gmail.com", "pw1");

        // update takes no type, so AccountType stays as it was; it returns the number of rows
        // changed, here 1.
        assertEquals(1, ds.update(id, "samuel", "s@yahoo.com", "pw2"));
        assertAccount(ds.LoadAllAccounts().get(0), id, "Google", "samuel", "s@yahoo.com", "pw2");

        assertEquals(1, ds.deleteAccount(id));
        assertEquals(0, ds.LoadAllAccounts().size());
    }

    @Test
    public void searchOfUnknownNameGivesEmptyAccount() {
        insert(ds, "Google", "sam", "", "");
        Account a = ds.search("bob");
        assertEquals(0, a.getAccountId());
        assertNull(a.getAccountName());
    }

    @Test
    public void duplicateIsSameNameAndTypeInAnotherAccount() {
        int sam = insert(ds, "Google", "sam", "", "");
        int bob = insert(ds, "Skype", "bob", "", "");
        // The two-argument search is true only when one row matches both name and type.
        assertTrue(ds.search("sam", "Google"));
        assertFalse(ds.search("sam", "Skype"));
        assertFalse(ds.search("bob", "Google"));

        // The three-argument search ignores the row with the given id, so an account matching its
        // own details is not a duplicate. Renaming the second account to the first's name and type
        // is a duplicate.
        assertFalse(ds.search(sam, "sam", "Google"));
        assertTrue(ds.search(bob, "sam", "Google"));
    }
}
