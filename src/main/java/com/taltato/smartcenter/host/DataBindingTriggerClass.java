/*
 * Declares an empty public class with no fields or methods.
 */
package com.taltato.smartcenter.host;

public class DataBindingTriggerClass {
}
