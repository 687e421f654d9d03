/*
 * Holds a command code and a length as two public ints, with no behavior.
 */
package com.renvovio.libpush.model;

public class PushCommand {
   public int cmd;
   public int length;
}
