/*
 * Builds a dialog that shows one account's four text values. newInstance puts the strings into the
 * fragment's argument bundle under fixed keys, and onCreateDialog reads them back by the same keys
 * into the account_view layout. Because the values travel in the arguments, they survive the
 * framework recreating the fragment.
 */
package com.telraren.farouk.myaccounts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

//shows one account, read only
public class AddReadingFrag extends DialogFragment {

    public static AddReadingFrag newInstance(String accountType, String accountName, String accountEmail, String accountPassword) {
        AddReadingFrag fragment = new AddReadingFrag();
        Bundle args = new Bundle();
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
        // The parent is null because the dialog supplies its own container.
        View v = getActivity().getLayoutInflater().inflate(R.layout.account_view, null);
        ((TextView) v.findViewById(R.id.txtViewType)).setText(getArguments().getString("accountType"));
        ((TextView) v.findViewById(R.id.txtViewName)).setText(getArguments().getString("accountName"));
        ((TextView) v.findViewById(R.id.txtViewEmail)).setText(getArguments().getString("accountEmail"));
        ((TextView) v.findViewById(R.id.txtViewPassword)).setText(getArguments().getString("accountPassword"));
        // The Close button has a null listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setView(v).setNegativeButton("Close", null).create();
    }
}
