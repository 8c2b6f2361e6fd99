/*
 * Suspend function object that, when invoked in any coroutine scope, marks the in-app update as
 * completed.
 */
package com.aldatra.math.riddles.ui.main

import kotlinx.coroutines.CoroutineScope

internal class InAppUpdateListenerCoroutine(private val viewModel: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.dataSourceRepository.setInAppUpdateCompleted()
    }
}
