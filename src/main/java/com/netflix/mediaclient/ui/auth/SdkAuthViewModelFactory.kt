/*
 * Builds the auth view model for a saved-state owner, where the androidx base factory supplies the
 * owner-scoped SavedStateHandle, and rejects any other model class with IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Factory for [SdkAuthViewModel].
 */
class SdkAuthViewModelFactory(
    owner : SavedStateRegistryOwner,
    defaultArgs : Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * @return [SdkAuthViewModel] with a new [SdkAuthRepository] and the given [SavedStateHandle]
     */
    override fun <T : ViewModel> create(
        key : String,
        modelClass : Class<T>,
        handle : SavedStateHandle,
    ) : T = if (modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) {
        // The cast holds because modelClass is SdkAuthViewModel or one of its supertypes, and each
        // call builds its own repository instance.
        SdkAuthViewModel(
            repository = SdkAuthRepository(),
            savedStateHandle = handle,
        ) as T
    } else throw IllegalArgumentException(RecaptchaRequestHandler.decryptString(""))
}
