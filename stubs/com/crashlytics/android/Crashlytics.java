/*
 * Stand-in for the Crashlytics kit (crash reporting is not served by any registry here); it does
 * nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
