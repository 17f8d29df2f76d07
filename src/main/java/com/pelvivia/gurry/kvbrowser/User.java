/*
 * Holds a user name with accessors, plus package-level static flags and values shared by all
 * instances; only indivoice has a starting value, true.
 */
package com.pelvivia.gurry.kvbrowser;

public class User {
    static boolean game;
    static boolean indivoice = true;
    static boolean jack;
    static boolean mediavalue;
    static String sosal;
    static int taxhome;
    String history;
    String uName;

    public String getuName() {
        return this.uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }
}
