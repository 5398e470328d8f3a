/*
 * Declares an empty class with no fields or methods.
 */
package com.talrolia.patrolwatchapp.utils;

public class ParseShiftDataModel {
}
