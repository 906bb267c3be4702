package com.privetix.di.scoped

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Scope of one fragment's graph: a binding marked with it lives as long as that fragment's component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
