/*
 * Stand-in for Crashlytics (a crash report service, served by no registry here).
 */
package com.crashlytics.android;

/**
 * Empty here, unlike the real Crashlytics, which is a Fabric kit.
 */
public class Crashlytics {
}
