/*
 * Holds the plus and minus characters as shared action constants.
 */
package com.melreza.trackshow.utils;

public class Constans {
    public static final char ACTION_PLUS = '+';
    public static final char ACTION_MINUS = '-';
}
