/*
 * Fixed integer ids for data-binding variable names; zero, _all, stands for every bound property
 * at once.
 */
package com.taltato.nt_third_login;

public class BR {
    public static final int _all = 0;
    public static final int configurationChanged = 1;
    public static final int content = 2;
    public static final int data = 3;
    public static final int eventHandler = 4;
    public static final int itemViewModel = 5;
    public static final int viewModel = 6;
}
