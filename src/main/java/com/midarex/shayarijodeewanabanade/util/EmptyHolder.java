/*
 * Declares an empty public class with no fields or methods.
 */
package com.midarex.shayarijodeewanabanade.util;

public class EmptyHolder {
}
