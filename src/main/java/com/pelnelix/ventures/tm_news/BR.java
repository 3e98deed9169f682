/*
 * Holds one int constant, _all, with the value zero.
 */
package com.pelnelix.ventures.tm_news;

public class BR {
  public static final int _all = 0;
}
