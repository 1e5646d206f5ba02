/*
 * Recovery screen that checks the selected question and typed answer against the ones saved in
 * "userdata". On a match it opens ActivityCreatePassword in reset mode; otherwise it shows an
 * error toast.
 */
package com.telraren.farouk.myaccounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ActivityPassword extends AppCompatActivity {
    Spinner spnQuestions;
    EditText txtAnswer ;
    SharedPreferences pref ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        spnQuestions = (Spinner)findViewById(R.id.spnQuestions);
        txtAnswer = (EditText)findViewById(R.id.txtAnswer);
        pref= getSharedPreferences("userdata", MODE_PRIVATE);
    }

    public void answer(View view)
    {
        // Both default to empty when no question or answer has ever been saved.
        String savedQuestion = pref.getString("question","");
        String savedAnswer = pref.getString("answer","");

        // Both must match exactly. The question is compared by the spinner item's text, so this
        // spinner's entries must read the same as the one in ActivityCreatePassword.
        if (spnQuestions.getSelectedItem().toString().equals(savedQuestion)&&
                txtAnswer.getText().toString().equals(savedAnswer))
        {
            Intent in = new Intent(this, ActivityCreatePassword.class);
            // The create screen only checks that this extra is non-null; its value is not read.
            in.putExtra("forgot","forgot");
            startActivity(in);
        }
        else {
            Toast.makeText(this,"The answer is not correct",Toast.LENGTH_LONG)
                    .show();
        }
    }
}
