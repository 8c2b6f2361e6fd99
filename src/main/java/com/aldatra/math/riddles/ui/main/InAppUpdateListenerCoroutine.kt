package com.aldatra.math.riddles.ui.main

/**
 * Reaches the repository through the view model rather than holding its own.
 */
internal class InAppUpdateListenerCoroutine(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.dataSourceRepository.setInAppUpdateCompleted()
    }
}
