/*
 * Form for a new account: type and email boxes suggest entries from string arrays, and name and
 * password are plain text. The save menu item first checks the data source for an existing account
 * with the same name and type. Only when none exists does it insert, set result code 1000 if the
 * insert succeeded, and finish back to the caller.
 */
package com.telraren.farouk.myaccounts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

public class AddAccountActivity extends AppCompatActivity {

    AutoCompleteTextView accountTypeTxt;
    EditText usrTxt, psdTxt;
    AutoCompleteTextView txtMail;
    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);

        accountTypeTxt = (AutoCompleteTextView) findViewById(R.id.accountTypeTxt);
        //read items from values.xml
        String[] types = getResources().getStringArray(R.array.account_types);
        //add the array to th adapter
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, types);
        accountTypeTxt.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character.
        accountTypeTxt.setThreshold(1);

        usrTxt = (EditText) findViewById(R.id.usrTxt);
        psdTxt = (EditText) findViewById(R.id.psdTxt);

        txtMail = (AutoCompleteTextView) findViewById(R.id.emailText);
        //read items from values.xml
        String[] mails = getResources().getStringArray(R.array.Mails);
        //add the array to th adapter
        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, mails);
        txtMail.setAdapter(adapter2);
        txtMail.setThreshold(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_account, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }


    //when i want to save
    public void add(MenuItem item) {
        AccountsDataSource ds = new AccountsDataSource(this);
        //note duplication
        if(ds.search(usrTxt.getText().toString(),accountTypeTxt.getText().toString()))
        {
            Toast.makeText(this, "Account has been Saved before", Toast.LENGTH_LONG).show();
        }
        else {
            //save
            Account ac = new Account();

            ac.setAccountType( accountTypeTxt.getText().toString());
            ac.setAccountName( usrTxt.getText().toString());
            ac.setAccountPassword(psdTxt.getText().toString());
            ac.setAccountEmail(txtMail.getText().toString());

            //insert to dbase
            if (ds.insert(ac) != -1) {
                Toast.makeText(this, "Account Saved Successfully", Toast.LENGTH_LONG).show();
                // The result code is set only when the insert returns a row id; finish runs either
                // way, so a failed insert closes silently.
                setResult(1000);
            }
            finish();//back to main
        }
    }
}
