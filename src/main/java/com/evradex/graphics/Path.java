/*
 * Declares an empty class with no fields or methods.
 */
package com.evradex.graphics;

public class Path {
}
