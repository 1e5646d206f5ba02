/*
 * Runs the main list screen. On creation it fills a RecyclerView with every saved account, and it
 * reloads that list when the add screen returns result code 1000. It also looks up a single
 * account by the name typed in the search box. Each refresh builds a new data source and a new
 * adapter instead of updating the old ones. add and search receive the clicked MenuItem or View
 * but do not use it.
 */
package com.telraren.farouk.myaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    RecyclerView rvAccounts;
    EditText txtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvAccounts = (RecyclerView) findViewById(R.id.rvAccounts);
        // The RecyclerView cannot lay out any rows until a layout manager is set.
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        refresh();
    }

    public void refresh() {
        AccountsDataSource ds = new AccountsDataSource(this);
        rvAccounts.setAdapter(new AccountAdapter(ds.LoadAllAccounts(), this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //open the add screen; it answers 1000 when it saved
    public void add(MenuItem item) {
        startActivityForResult(new Intent(this, AddAccountActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 triggers a reload and requestCode is not checked, so a cancelled
        // add screen (RESULT_CANCELED, 0) leaves the list as it is.
        if (resultCode == 1000)
            refresh();
    }

    public void search(View view) {
        AccountsDataSource ds = new AccountsDataSource(this);
        Account a = ds.search(txtSearch.getText().toString());
        // A miss does not return null here; it returns an Account whose name was never set, so a
        // null name means no match.
        if (a.getAccountName() == null) {
            Toast.makeText(this, "There is no account with this name", Toast.LENGTH_LONG).show();
        } else {
            AddReadingFrag frag = AddReadingFrag.newInstance(a.getAccountType(),
                    a.getAccountName(),
                    a.getAccountEmail(),
                    a.getAccountPassword());
            // The tag lets the dialog fragment be found again through the fragment manager.
            frag.show(getSupportFragmentManager(), "addReadingFrag");
        }
    }
}
