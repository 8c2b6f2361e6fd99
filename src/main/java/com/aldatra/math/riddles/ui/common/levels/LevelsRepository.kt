/*
 * Builds the game's level list from a stored JSON set of question numbers, and keeps that stored
 * set in step with the remote config. getQuestions reads the saved config from the data source,
 * parses it into question numbers, then loads each number's asset config and wraps it as a
 * Question inside a GameLevel. migration fills that saved config from the remote "levels_config":
 * new users get the remote string as is, while existing users get extra sorted remote numbers
 * appended, up to 120 entries. QuestionConfigModel and QuestionConfigType describe each question's
 * asset JSON.
 */
package com.aldatra.math.riddles.ui.common.levels

import android.app.Application
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.model.QuestionWithVariantsAnswer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import java.util.Locale
import kotlin.math.min
import utils.AppUtils
import logging.AdsLogger
import analytics.Analytics

object LevelsRepository {

    /**
     * Gson yields null for empty input, and parsing into a Set drops repeated numbers.
     */
    fun parseQuestions(json: String): Set<Int>? {
        AdsLogger.log("parseQuestions json = $json")
        val type = object : TypeToken<Set<Int>>() {}.type
        return Gson().fromJson(json, type)
    }

    suspend fun getQuestions(dataSourceRepository: DataSourceRepository): List<GameLevel> {
        AdsLogger.log("start getQuestions")
        val assets = dataSourceRepository.assets
        // A missing stored config becomes an empty string, which parses to null and makes the
        // check below throw, so migration has to store a config first.
        val levelsConfigJson: String? = dataSourceRepository.levelsConfigFlow.first() ?: ""
        val questions = parseQuestions(levelsConfigJson.orEmpty())
        AdsLogger.log("getQuestions = $questions")
        if (questions == null) {
            throw RuntimeException("Can't parse questions")
        }

        val levels = mutableListOf<GameLevel>()
        // The drawable index is the level's position in the config, also for skipped levels
        questions.forEachIndexed { levelDrawableIndex, levelNumber ->
            try {
                // For level number 7 this gives "questions/q7/config.json".
                val questionAssetPath =
                    String.format(Locale.ENGLISH, "questions/q%d/config.json", levelNumber)
                val configJsonString = AppUtils.readAssetFile(assets, questionAssetPath)
                if (configJsonString.isEmpty()) {
                    AdsLogger.logError("No question in asset, levelNumber = $levelNumber")
                    // A skipped level leaves a gap in the drawable indices of the levels that
                    // follow.
                    return@forEachIndexed
                }
                val questionData = dataSourceRepository.gson.fromJson(
                    configJsonString,
                    QuestionConfigModel::class.java
                )
                // The !! checks mean a config missing a field its type needs throws here, and the
                // catch below skips only that level.
                val question = when (questionData.type) {
                    QuestionConfigType.QuestionWebView ->
                        Question.QuestionWebView(questionData.path!!)
                    QuestionConfigType.QuestionMathInput ->
                        with(questionData) {
                            Question.QuestionMathInput(
                                questionTextResIdName!!,
                                questionImagePath,
                                answer!!
                            )
                        }

                    QuestionConfigType.QuestionWithVariants ->
                        with(questionData) {
                            Question.QuestionWithVariants(
                                questionTextResIdName!!,
                                answers!!
                            )
                        }
                }
                // The two hint names are built the same way, for example "q7_hint" for level 7,
                // and the tracking name is "q7".
                levels.add(
                    GameLevel(
                        levelNumber,
                        question,
                        levelDrawableIndex,
                        String.format(Locale.ENGLISH, "q%d_hint", levelNumber),
                        String.format(Locale.ENGLISH, "q%d_hint", levelNumber),
                        trackingLevelName = "q$levelNumber"
                    )
                )
            } catch (exception: Throwable) {
                // Catching Throwable means any asset read, parse or missing-field failure drops
                // only this level, and the loop goes on with the next number.
                exception.printStackTrace()
                AdsLogger.logError("Incorrect question format or config file not found, levelNumber = $levelNumber")
                return@forEachIndexed
            }
        }
        AdsLogger.log("end getQuestions")
        return levels
    }

    suspend fun migration(application: Application) {
        AdsLogger.log("start migration")
        val dataSourceRepository = DataSourceRepository.getInstance(application)
        // A current level index of 0 counts as a new user, even if a config was stored before.
        val isNewUser =
            dataSourceRepository.userCurrentLevelIndexFlow.first() == 0

        AdsLogger.log("start migration isNewUser = $isNewUser")

        if (isNewUser) {
            Analytics.trackMigration()


            val levelsJson = AppUtils.getRemoteConfig().getString("levels_config")

            AdsLogger.log("migration isNewUser levels = $levelsJson")

            // The remote string is stored without being parsed, so an invalid remote value makes a
            // later getQuestions throw.
            dataSourceRepository
                .updateLevelsConfig(levelsJson = levelsJson)


        } else {
            Analytics.trackMigration()

            val remoteLevelsConfig = parseQuestions(
                AppUtils.getRemoteConfig().getString("levels_config")
            ).orEmpty()
            val levelsConfigJson = dataSourceRepository
                .levelsConfigFlow.first() ?: ""
            AdsLogger.log("migration levelsConfigJson old = $levelsConfigJson")
            val savedLevelsConfig = parseQuestions(levelsConfigJson).orEmpty()
            AdsLogger.log("migration remoteQuestions = ${remoteLevelsConfig.size} savedLevelsConfig = ${savedLevelsConfig.size}")
            // The saved config only grows, and only when the remote set has more entries than the
            // saved one.
            if (remoteLevelsConfig.size > savedLevelsConfig.size) {
                val sortedList = remoteLevelsConfig.sorted()
                AdsLogger.log("migration sortedList = $sortedList")
                // New numbers are picked by position in the sorted remote list. With 100 saved and
                // 130 remote, positions 100 to 119 are taken, so 20 numbers are appended and the
                // total stops at 120.
                val newSupportedQuestions =
                    sortedList.subList(min(savedLevelsConfig.size, 120), min(120, remoteLevelsConfig.size))
                AdsLogger.log("migration newSupportedQuestions = $newSupportedQuestions")

                // Once 120 or more are saved, both bounds are 120 and the slice is empty, so
                // nothing is written.
                if (newSupportedQuestions.isEmpty()) {
                    return
                }

                // Saved numbers keep their order, so existing levels keep their drawable indices,
                // and new numbers go after them.
                val result = savedLevelsConfig.toMutableList()
                result.addAll(newSupportedQuestions)

                val json = Gson().toJson(result)
                dataSourceRepository
                    .updateLevelsConfig(levelsJson = json)
            }
        }


    }

    /**
     * Gson fills these fields by name from a question's config.json. Which of the nullable fields
     * must be present depends on the type.
     */
    data class QuestionConfigModel(
        val type: QuestionConfigType,
        val path: String?,
        val questionTextResIdName: String?,
        val answers: List<QuestionWithVariantsAnswer>?,
        val questionImagePath: String?,
        val answer: Int?
    )

    enum class QuestionConfigType {
        QuestionMathInput, QuestionWithVariants, QuestionWebView
    }
}
