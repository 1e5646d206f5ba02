/*
 * Opens, or on first use creates, the MyAccounts.db SQLite file at schema version 1 with its
 * single Accounts table.
 */
package com.telraren.farouk.myaccounts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {

    public MyDatabase(Context c) {
        super(c, "MyAccounts.db", null, 1);
    }

    /**
     * AUTOINCREMENT makes SQLite hand out ids from 1 upward and never reuse a deleted id, so id 0
     * never names a stored row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //search(String) reads select * by index: keep this column order
        db.execSQL("create table Accounts (AccountID integer primary key autoincrement, "
                + "AccountType text, AccountName text, AccountPassword text, AccountEmail text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
