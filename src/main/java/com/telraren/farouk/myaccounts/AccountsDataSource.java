/*
 * Reads and writes the SQLite table "Accounts" through a MyDatabase helper, opening a writable
 * database in the constructor and keeping it for the object's life. It loads all rows into Account
 * objects, inserts new accounts, updates name, email and password by id, and deletes by id. Three
 * search overloads look up one account by name, check whether a type and name pair already exists,
 * and make the same check while skipping one id, which is how the edit dialog avoids matching the
 * row it is editing. The adapter, the add screen and the edit dialog each create a fresh instance
 * for one operation.
 */
package com.telraren.farouk.myaccounts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

class AccountsDataSource {

    private MyDatabase dbhelper;
    private SQLiteDatabase db;
    private String[] columns = {"AccountID", "AccountType", "AccountName", "AccountPassword"};

    public AccountsDataSource(Context c)
    {
        dbhelper = new MyDatabase(c);
        // Opening the database here means every instance gets a writable handle, even for
        // read-only searches.
        db = dbhelper.getWritableDatabase();
    }
    public ArrayList<Account> LoadAllAccounts() {
        String[] allcolumns = {"AccountId", "AccountType", "AccountName", "AccountPassword", "AccountEmail"};
        ArrayList<Account> accounts = new ArrayList<>();

        //from: table name, select: specific columns, where: condition
        Cursor cursor = db.query("Accounts", allcolumns, null, null, null, null, null);
        // An empty table returns an empty list, never null.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Account c = new Account();
                c.setAccountId(cursor.getInt(0));
                c.setAccountType(cursor.getString(1));
                c.setAccountName(cursor.getString(2));
                c.setAccountPassword(cursor.getString(3));
                c.setAccountEmail(cursor.getString(4));
                accounts.add(c);
            }

        }
        cursor.close();

        return accounts;
    }

    /**
     * The id is numeric, so it is joined into the where clause as digits; the result is the number
     * of rows removed.
     */
    public int deleteAccount(int id) {
        String where = "accountId=" + id;
        int deleted = db.delete("Accounts", where, null);
        return deleted;
    }

    /**
     * AccountId is left out so the database assigns it; SQLiteDatabase.insert returns the new row
     * id, or -1 on failure.
     */
    public long insert(Account a) {
        ContentValues values = new ContentValues();
        values.put("AccountType", a.getAccountType());
        values.put("AccountName", a.getAccountName());
        values.put("AccountPassword", a.getAccountPassword());
        values.put("AccountEmail", a.getAccountEmail());

        long id = db.insert("Accounts", null, values);
        return id;
    }

    /**
     * The type is not written, so an account's type never changes here; the result is the number
     * of rows changed.
     */
    public long update(int accountId, String accountName, String accountEmail, String accountPassword) {
        ContentValues values = new ContentValues();
        values.put("AccountName", accountName);
        values.put("AccountPassword", accountPassword);
        values.put("AccountEmail", accountEmail);
        String where = "accountID="+accountId;
        long updated = db.update("Accounts",values,where,null);
        return updated;
    }

    /**
     * select * is read by position, assuming the table order is id, type, name, password, email.
     * Only the first match is used, and no match returns an empty Account rather than null.
     */
    public Account search(String accountName) {
        String query = "select * from Accounts where AccountName = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(accountName)});
        Account ac= new Account();
        if (c.getCount()>0){
            c.moveToNext();
            ac.setAccountId(c.getInt(0));
            ac.setAccountType( c.getString( 1));
            ac.setAccountName( c.getString(2));
            ac.setAccountPassword(c.getString(3));
            ac.setAccountEmail(c.getString(4));
        }
        c.close();
        return ac;
    }

    public boolean search(String accountName,String accountType) {
        String query = "select * from Accounts where accountType=? and AccountName = ?";
        // Arguments follow the placeholder order, type first and then name.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(accountType), String.valueOf(accountName)});
        boolean found = c.getCount()>0;
        c.close();
        return  found;
    }
    /**
     * Skips the row with the given id, so saving an account with its own unchanged type and name
     * is not a duplicate. For example, when editing id 5 as "google"/"x" and only row 5 has that
     * pair, this returns false.
     */
    public boolean search(int accountID,String accountName,String accountType) {
        String query = "select * from Accounts where AccountID<>"+accountID+" and accountType=? and AccountName = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(accountType), String.valueOf(accountName)});
        boolean found = c.getCount()>0;
        c.close();
        return  found;
    }
}
