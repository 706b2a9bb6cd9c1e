/*
 * Fixed integer ids: _all is 0, then model, profileModel and viewModel are numbered from 1 in
 * alphabetical order.
 */
package com.taltato.user;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int profileModel = 2;

  public static final int viewModel = 3;
}
