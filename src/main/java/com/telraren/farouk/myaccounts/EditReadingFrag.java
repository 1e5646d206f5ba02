/*
 * Dialog fragment for editing one account's name, email and password, with the type shown but not
 * editable. newInstance packs the values into the arguments bundle and onCreateDialog rebuilds the
 * form from it. onStart then replaces both button handlers so a failed save leaves the dialog
 * open. A save goes through when no other row has the same type and name and the update changes at
 * least one row; it then calls the host MainActivity's refresh and closes.
 */
package com.telraren.farouk.myaccounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class EditReadingFrag extends DialogFragment {

    /**
     * Set in onAttach by a cast, so the host must be a MainActivity or attaching throws
     * ClassCastException.
     */
    MainActivity act;
    EditText txtAccountEmail, txtAccountName, txtAccountPassword;
    private TextView txtAccountType;
    int accountID;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = (MainActivity) activity;
    }

    /**
     * Values go in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static EditReadingFrag newInstance(int accountID, String accountType, String accountName, String accountEmail, String accountPassword) {
        EditReadingFrag fragment = new EditReadingFrag();
        Bundle args = new Bundle();
        args.putInt("accountID", accountID);
        args.putString("accountType", accountType);
        args.putString("accountName", accountName);
        args.putString("accountEmail", accountEmail);
        args.putString("accountPassword", accountPassword);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //the activity is the available thing >> MainActivity
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //get the Layout inflater (activity)
        //load our UI
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Kept in a field because the save handler set up in onStart needs it.
        accountID = getArguments().getInt("accountID");
        //get data from bundle
        String accountType = getArguments().getString("accountType");
        String accountName = getArguments().getString("accountName");
        String accountEmail = getArguments().getString("accountEmail");
        String accountPassword = getArguments().getString("accountPassword");

        // Null parent because the AlertDialog supplies the container when setView is used.
        View v = inflater.inflate(R.layout.account_edit, null);

        txtAccountType = (TextView) v.findViewById(R.id.txtaccountType);
        txtAccountName = (EditText) v.findViewById(R.id.txtAccountName);
        txtAccountEmail = (EditText) v.findViewById(R.id.txtAccountEmail);
        txtAccountPassword = (EditText) v.findViewById(R.id.txtAccountPassword);

        txtAccountType.setText(accountType);
        txtAccountName.setText(accountName);
        txtAccountEmail.setText(accountEmail);
        txtAccountPassword.setText(accountPassword);

        YoYo.with(Techniques.Wobble).duration(3000).playOn(txtAccountType);
        YoYo.with(Techniques.Wobble).duration(3000).playOn(txtAccountName);
        YoYo.with(Techniques.Wobble).duration(3000).playOn(txtAccountEmail);
        YoYo.with(Techniques.Wobble).duration(3000).playOn(txtAccountPassword);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(v)
                // Add action buttons
                .setPositiveButton("update", new DialogInterface.OnClickListener() {
                    // Left empty: AlertDialog would dismiss after this handler, so the real save
                    // is attached in onStart.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }

                }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                EditReadingFrag.this.getDialog().cancel();


            }
        });
        return builder.create();
    }



    @Override
    public void onStart() {
        super.onStart();
        // super.onStart has shown the dialog, so getButton now returns the buttons; getDialog can
        // be null when the fragment is used without a dialog.
        final AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // Stops a tap outside the dialog from discarding the edits.
            d.setCanceledOnTouchOutside(false);
            Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            final Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            // Setting the button's own View listener bypasses AlertDialog's auto-dismiss, so the
            // dialog closes only through the explicit dismiss below.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //call dataSource for updating
                    AccountsDataSource ds = new AccountsDataSource(getActivity());
                    //check duplication
                    if (ds.search(accountID ,txtAccountName.getText().toString() , txtAccountType.getText().toString()))
                        Toast.makeText(getActivity(), "there is an account with the same details", Toast.LENGTH_LONG).show();
                    else {
                        // update returns rows changed, so 0 means no row had this id; then nothing
                        // is shown and the dialog stays open.
                        if (ds.update(accountID , txtAccountName.getText().toString(), txtAccountEmail.getText().toString(), txtAccountPassword.getText().toString()) > 0) {
                            Toast.makeText(getActivity(), "account updated successfully", Toast.LENGTH_LONG).show();
                            // Asks the host activity to refresh before closing, so the list shows
                            // the saved values.
                            act.refresh();//call refresh method in MAIN;
                            d.dismiss();//close the dialog
                        }
                    }
                }
            });
        }

    }
}
