/*
 * Entry screen that compares the typed password with the one saved under "password" in "userdata"
 * and opens MainActivity on a match. When no password is saved yet it shows a prompt to create
 * one, and its two other handlers open the recovery screen or the create screen.
 */
package com.telraren.farouk.myaccounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityLogin extends AppCompatActivity {
    EditText txtPass ;
    TextView txtNewPass;
    SharedPreferences pref ;
    String savedPassword ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txtPass = (EditText)findViewById(R.id.txtPass);
        txtNewPass = (TextView)findViewById(R.id.txtNewPass);
        pref= getSharedPreferences("userdata", MODE_PRIVATE);
        // The empty default marks "no password yet". The value is read once in onCreate, so a
        // password saved later is seen only after this activity is created again.
        savedPassword = pref.getString("password", "");
        if(savedPassword.equals(""))
        {
            // first time
           txtNewPass.setVisibility(View.VISIBLE);
        }
        else {
            txtNewPass.setVisibility(View.INVISIBLE);
        }
    }

    public void forgot (View view)
    {
        Intent in = new Intent(this, ActivityPassword.class);
        startActivity(in);

    }
    public void newPassord (View view)
    {
        // Started without the "forgot" extra, so the create screen also asks for a security
        // question and answer.
        Intent in = new Intent(this, ActivityCreatePassword.class);
        startActivity(in);

    }

    public void login (View view)
    {
        // An exact, case-sensitive comparison; with no saved password, an empty entry matches.
        if(txtPass.getText().toString().equals(savedPassword))
        {
            Intent in = new Intent(this, MainActivity.class);
            startActivity(in);
        }
        else {
            Toast.makeText(this, "This password is not valid", Toast.LENGTH_LONG).show();
        }

    }
}
