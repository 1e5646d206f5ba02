/*
 * Holds one saved account as a numeric id plus type, name, email and password strings, each with a
 * plain getter and setter and no checks. A new Account has id 0 and null strings, and callers
 * treat a null name as "no account found".
 */
package com.telraren.farouk.myaccounts;

public class Account {

    private int accountId;
    private String accountType, accountName, accountEmail, accountPassword;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }
}
