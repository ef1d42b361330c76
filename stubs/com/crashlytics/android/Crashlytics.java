/* Stand-in for Crashlytics' crash-reporting kit (see Fabric). */
package com.crashlytics.android;

public class Crashlytics {}
