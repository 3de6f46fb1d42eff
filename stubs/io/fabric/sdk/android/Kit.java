// Stand-in for the Fabric SDK's Kit type; it does nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
