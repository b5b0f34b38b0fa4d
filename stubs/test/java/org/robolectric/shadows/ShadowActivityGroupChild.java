/*
 * Stand-in for the device's ActivityGroup hosting (test scope): Robolectric's ShadowActivity answers getParent()
 * from its own field, which only ActivityController sets, so a screen an ActivityGroup starts through its
 * LocalActivityManager sees no parent. This shadow answers the parent Android attached (Activity.mParent).
 * Register it with @Config(shadows = ShadowActivityGroupChild.class).
 */
package org.robolectric.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ShadowActivityGroupChild extends ShadowActivity {
    @RealObject
    private Activity real;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = ReflectionHelpers.getField(real, "mParent");
        // A null mParent falls back to ShadowActivity's answer; Android returns null.
        return parent != null ? parent : super.getParent();
    }
}
