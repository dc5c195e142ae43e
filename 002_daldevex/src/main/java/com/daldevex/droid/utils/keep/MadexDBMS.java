/*
 * Declares an empty class with no fields or methods.
 */
package com.daldevex.droid.utils.keep;

public class MadexDBMS {

}
