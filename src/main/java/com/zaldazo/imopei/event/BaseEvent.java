/*
 * Base type for every event in this package, with four empty hooks so that a subclass overrides
 * only the fragment or activity callback it needs.
 */
package com.zaldazo.imopei.event;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class BaseEvent {
	public void onFragmentEvent(Context context, Fragment fragment) { }
	public void onActivityEvent(Context context) { }

    public void onFragmentDone(Context context, Fragment fragment) { }
    public void onActivityDone(Context context) { }
}
