/*
 * Shows a list of Account objects as RecyclerView rows, each with the account name, its type, an
 * icon chosen from that type and three image buttons. onCreateViewHolder inflates a row and its
 * holder caches the child views, then onBindViewHolder fills them and attaches click handlers that
 * capture that row's Account and position. Update opens EditReadingFrag with the account id and
 * details, view opens AddReadingFrag with the details but no id, and delete confirms in a dialog
 * before removing the row from the database and from the list. The adapter keeps the caller's list
 * reference, so removals here change the caller's list too.
 */
package com.telraren.farouk.myaccounts;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * The calling activity is the context for the inflater, the delete dialog and the data source,
     * and its support fragment manager shows both fragments.
     */
    private LayoutInflater inflater;
    private List<Account> accounts;
    private AppCompatActivity callingActivity;

    public AccountAdapter(List<Account> accounts , AppCompatActivity callingActivity) {
        inflater = LayoutInflater.from(callingActivity);
        this.accounts = accounts;
        this.callingActivity = callingActivity;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //convert the UI into real View object
        View view = inflater.inflate(R.layout.account_layout, parent, false);
        AccountViewHolder holder = new AccountViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {

        // Declared final so the anonymous click listeners below can capture this row's account.
        final Account a = accounts.get(position);

        holder.account_name.setText(a.getAccountName());
        holder.account_type.setText(a.getAccountType());

        // Each check lowercases the type, so "Google" and "GOOGLE" both match "google"; the
        // compared strings all differ, so at most one branch sets the icon. For example "Visa
        // Card" becomes "visa card" and gets ic_visa. A type matching none leaves whatever image
        // the recycled holder or the layout already had.
        if (a.getAccountType().toLowerCase().equals("google"))
            holder.account_icon.setImageResource(R.mipmap.ic_google);
        if (a.getAccountType().toLowerCase().equals("yahoo"))
            holder.account_icon.setImageResource(R.mipmap.ic__yahoo);

        if (a.getAccountType().toLowerCase().equals("credit card")
                || a.getAccountType().toLowerCase().equals("doubt card")
                || a.getAccountType().toLowerCase().equals("atm"))
            holder.account_icon.setImageResource(R.mipmap.ic_creditcard);

        if (a.getAccountType().toLowerCase().equals("visa") || a.getAccountType().toLowerCase().equals("visa card"))
            holder.account_icon.setImageResource(R.mipmap.ic_visa);

        if (a.getAccountType().toLowerCase().equals("master card"))
            holder.account_icon.setImageResource(R.mipmap.ic_mastercard);

        if (a.getAccountType().toLowerCase().equals("facebook"))
            holder.account_icon.setImageResource(R.mipmap.ic_facebook);

        if (a.getAccountType().toLowerCase().equals("instagram"))
            holder.account_icon.setImageResource(R.mipmap.ic_instagram);

        if (a.getAccountType().toLowerCase().equals("skype"))
            holder.account_icon.setImageResource(R.mipmap.ic_skype);

        if (a.getAccountType().toLowerCase().equals("snapchat"))
            holder.account_icon.setImageResource(R.mipmap.ic_snapchat);

        if (a.getAccountType().toLowerCase().equals("playstation network")
                || a.getAccountType().toLowerCase().equals("psn")
                || a.getAccountType().toLowerCase().equals("playstation"))
            holder.account_icon.setImageResource(R.mipmap.ic_playstation);

        if (a.getAccountType().toLowerCase().equals("twitter"))
            holder.account_icon.setImageResource(R.mipmap.ic_twitter);

        if (a.getAccountType().toLowerCase().equals("microsoft"))
            holder.account_icon.setImageResource(R.mipmap.ic_microsoft);

        if (a.getAccountType().toLowerCase().equals("apple") || a.getAccountType().toLowerCase().equals("apple id"))
            holder.account_icon.setImageResource(R.mipmap.ic_apple);

        // Six RotateIn animations of 3000 ms each run on every bind, so they replay whenever a row
        // scrolls back into view.
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_name);
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_view);
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_update);
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_delete);
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_icon);
        YoYo.with(Techniques.RotateIn).duration(3000).playOn(holder.account_type);


        holder.account_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the id so the edit dialog can exclude this row in its duplicate check and
                // update it by id.
                EditReadingFrag frag = EditReadingFrag.newInstance(a.getAccountId(),
                        a.getAccountType(),
                        a.getAccountName(),
                        a.getAccountEmail(),
                        a.getAccountPassword());
                frag.show(callingActivity.getSupportFragmentManager(), "editReadingFrag");

            }
        });
        holder.account_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No id is passed here, only the type, name, email and password.
                AddReadingFrag frag = AddReadingFrag.newInstance
                        (a.getAccountType(),
                                a.getAccountName(),
                                a.getAccountEmail(),
                                a.getAccountPassword());
                frag.show(callingActivity.getSupportFragmentManager(), "addReadingFrag");
            }
        });

        holder.account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(callingActivity);
                builder.setTitle("Are you sure you want to delete this Account?")
                        .setMessage("You will lose all your account details")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A new data source, and so a new writable database handle, is
                                // opened for each confirmed delete.
                                AccountsDataSource ds = new AccountsDataSource(callingActivity);
                                if (ds.deleteAccount(a.getAccountId()) != -1) {
                                    accounts.remove(position);
                                    // notifyDataSetChanged rebinds every row, so the remaining
                                    // rows get listeners holding their new positions.
                                    notifyDataSetChanged();
                                }
                            }
                        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding a recycled row needs no
     * findViewById calls.
     */
    public class AccountViewHolder extends RecyclerView.ViewHolder {
        ImageView account_icon, account_view, account_delete, account_update;
        TextView account_name, account_type;

        public AccountViewHolder(View itemView) {
            super(itemView);
            account_name = (TextView) itemView.findViewById(R.id.account_name);
            account_delete = (ImageView) itemView.findViewById(R.id.delete);
            account_update = (ImageView) itemView.findViewById(R.id.update);
            account_view = (ImageView) itemView.findViewById(R.id.view);
            account_type = (TextView) itemView.findViewById(R.id.account_type);
            account_icon = (ImageView) itemView.findViewById(R.id.account_icon);
        }

    }
}
