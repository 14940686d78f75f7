/*
 * Host stand-in: the hidden framework interface that Fresco 1.3.0 calls and that the Android 15
 * jar of Robolectric no longer has. Test classpath only.
 */
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
