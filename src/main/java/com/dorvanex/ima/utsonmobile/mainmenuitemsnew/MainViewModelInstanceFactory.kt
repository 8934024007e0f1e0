/*
 * Builds MainMenuViewModel with the application context and source code that the default factory
 * cannot pass, and rejects every other view model class.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelInstanceFactory(
    private val applicationContext: Context,
    private val sourceCode: String
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, while any unrelated
        // class reaches the exception below.
        if (modelClass.isAssignableFrom(MainMenuViewModel::class.java)) {
            return MainMenuViewModel(
                applicationContext,
                sourceCode,
            ) as T
        }

        throw IllegalArgumentException("Invalid ViewModel")
    }
}
