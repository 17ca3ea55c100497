/*
 * Checked IOException that carries a message together with the exception that caused it.
 */
package com.aldera.scrabblehelper;

import java.io.IOException;

public class WrappedIOException extends IOException
{
  public WrappedIOException (String message, Throwable throwable)
  {
    super (message, throwable);
  }
} // class WrappedIOException
