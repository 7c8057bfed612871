/*
 * Declares the binding id _all as 0, the only id.
 */
package com.example.jacky;

public class BR {
  public static final int _all = 0;
}
