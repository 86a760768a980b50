package com.mitara.ztq.android.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of a screen graph: a binding with it lives as long as that screen's component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface perActivity {
}
