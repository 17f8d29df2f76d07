/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvivia.gurry.kvbrowser.apptheam;

public class TheamManager {
}
