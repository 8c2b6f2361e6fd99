/*
 * Keeps game levels from the data source repository in a process-wide singleton, cached in
 * questions. Each collection of questionsFlow reloads and overwrites the cache. reFetchQuestions
 * reloads without emitting.
 */
package com.aldatra.math.riddles.ui.common.levels

import analytics.Analytics
import android.app.Application
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

class LevelsManager(val repository: DataSourceRepository) {

    var questions: List<GameLevel> = listOf()

    val questionsFlow = flow {
        questions = LevelsRepository.getQuestions(repository)
        emit(questions)
    }

    // Blocks on the first loaded list when nothing is cached yet
    fun getLevels(): List<GameLevel> {
        // An empty loaded list counts as not cached, so later calls load again.
        return if (questions.isNotEmpty()) questions else runBlocking {
            questionsFlow.first()
        }
    }

    suspend fun reFetchQuestions() {
        questions = LevelsRepository.getQuestions(repository)
    }

    companion object {
        @Volatile
        private var instance: LevelsManager? = null

        fun getInstance(application: Application): LevelsManager {
            // Double-checked locking: the volatile read skips the lock once built, and the inner
            // check stops two threads each creating a manager. Analytics is initialised only with
            // that first construction.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val repository = DataSourceRepository.getInstance(application)
                    Analytics.init()
                    LevelsManager(repository).also {
                        instance = it
                    }
                }
            }
        }
    }

}
