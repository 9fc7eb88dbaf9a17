/*
 * Ordered priority levels. ContentQuery.setPriority accepts only LOW through IMMEDIATE.
 */
package com.evradex.content;

public class Priority {
	public static final int LOW = 0;
	public static final int NORMAL = 1;
	public static final int HIGH = 2;
	public static final int IMMEDIATE = 3;
}
