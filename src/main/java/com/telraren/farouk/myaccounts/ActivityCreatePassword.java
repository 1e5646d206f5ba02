/*
 * Sets or resets the app password in the "userdata" SharedPreferences, which ActivityLogin and
 * ActivityPassword also read. Started with any non-null "forgot" extra, as ActivityPassword does,
 * it hides the security question widgets and replaces only the password. Otherwise it also stores
 * the chosen question and answer. After a valid entry it opens MainActivity.
 */
package com.telraren.farouk.myaccounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityCreatePassword extends AppCompatActivity {
    EditText txtPass1,txtPass2,txtAnswer ;
    Spinner spinner2 ;
    TextView txtsqa, txtsqa1;
    SharedPreferences pref ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        txtPass1 = (EditText)findViewById(R.id.txtPass1);
        txtPass2 = (EditText)findViewById(R.id.txtPass2);
        txtAnswer = (EditText)findViewById(R.id.txtAnswer);
        spinner2 = (Spinner)findViewById(R.id.spinner2);

        txtsqa = (TextView)findViewById(R.id.txtsqa);
        txtsqa1 = (TextView)findViewById(R.id.txtsqa1);
        pref= getSharedPreferences("userdata", MODE_PRIVATE);

        if(getIntent().getStringExtra("forgot") != null)
        {
            // INVISIBLE rather than GONE keeps the hidden widgets' space, so the layout does not
            // shift.
            spinner2.setVisibility(View.INVISIBLE);
            txtAnswer.setVisibility(View.INVISIBLE);
            txtsqa.setVisibility(View.INVISIBLE);
            txtsqa1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The checks run in order: empty password, empty confirmation, match, and then mismatch as the
     * fallback.
     */
    public void next (View view)
    {
        if (txtPass1.getText().toString().equals(""))
        {
            Toast.makeText(this, "Password field is Empty", Toast.LENGTH_LONG).show();
        }
        else if (txtPass2.getText().toString().equals(""))
        {
            Toast.makeText(this, "Confirmation field is empty", Toast.LENGTH_LONG).show();
        }
        else if (txtPass2.getText().toString().equals(txtPass1.getText().toString()))
        {
            String question = spinner2.getSelectedItem().toString();
            String answer = txtAnswer.getText().toString();

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("password" , txtPass1.getText().toString());
            // In reset mode the stored question and answer are kept, so the recovery flow still
            // works next time.
            if (getIntent().getStringExtra("forgot") == null) {
                editor.putString("question" , question);
                editor.putString("answer" , answer);
            }
            // apply commits in the background, but the new values are visible at once to other
            // reads of the same preferences.
            editor.apply();
            Toast.makeText(this, "Password success", Toast.LENGTH_LONG).show();
            Intent in = new Intent(this , MainActivity.class);
            startActivity(in);
        }
        else{
            Toast.makeText(this, "Password Doesnt Match", Toast.LENGTH_LONG).show();
        }
    }

}
