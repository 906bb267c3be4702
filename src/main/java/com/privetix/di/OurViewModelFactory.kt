/*
 * Creates ViewModels from a Dagger-built map of classes to providers. It uses the first entry
 * whose key is the requested class or a subtype of it and throws IllegalArgumentException when no
 * entry matches.
 */
package com.privetix.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class OurViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators.entries.find { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }
}
