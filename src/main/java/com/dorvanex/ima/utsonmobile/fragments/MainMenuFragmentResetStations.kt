package com.dorvanex.ima.utsonmobile.fragments

// Body of the coroutine launched from doInBackground

internal fun MainMenuFragment.resetStationsAfterBackgroundWork() {
    // This is the only step taken once the background work has finished.
    resetIfNotInList()
}
