package net.cyritro.campusdigital.view.utils

import android.app.Application
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds the view models of a screen for its owner, with the application at hand for the ones
 * that take it.
 */
class CustomViewModelFactory(application: Application, owner: SavedStateRegistryOwner) :
    ViewModelProvider.Factory by SavedStateViewModelFactory(application, owner)
