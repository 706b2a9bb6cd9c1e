/*
 * Ids of the binding variables; InnerBrLookup in the mapper gives each id from 0 to 6 the same
 * name.
 */
package com.taltato.ear;

public class BR {
  public static final int _all = 0;

  public static final int configurationChanged = 1;

  public static final int content = 2;

  public static final int data = 3;

  public static final int eventHandler = 4;

  public static final int itemViewModel = 5;

  public static final int viewModel = 6;
}
