/*
 * Stand-in for Fabric's kit type (crash reporting is not served by any registry here). It only
 * lets the app's start-up code run; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
