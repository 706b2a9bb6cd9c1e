/*
 * Builds a RecommendationEngine whose triggers come from four change detectors. Two detectors
 * watch the user: year of birth and login elevation. One watches the latest test results and one
 * watches the active group. The state machine factory is passed straight through to the engine,
 * which makes a machine per session.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupChangedDetector
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserElevatedFromAnonymousByLoginDetector
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsChangedDetector
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthChangedDetector
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.user.UserRepository
import kotlinx.coroutines.flow.merge

class RecommendationEngineFactoryImpl(
    private val userRepository: UserRepository,
    private val testsRepository: TestsRepository,
    private val groupRepository: GroupRepository,
    private val recommendationStateMachineFactory: RecommendationStateMachineFactory
) : RecommendationEngineFactory {
    /**
     * Each call creates new detector instances and a new merged flow.
     */
    override fun create(): RecommendationEngine {
        val userYearOfBirthChangedDetector = UserYearOfBirthChangedDetector(userRepository.mimiUser.asFlow())
        val testResultChangedDetector = UserTestResultsChangedDetector(testsRepository.latestTestResults.asFlow())
        // Uses its own asFlow() call on the same mimiUser source as the year-of-birth detector.
        val userElevatedFromAnonymousByLoginDetector = UserElevatedFromAnonymousByLoginDetector(userRepository.mimiUser.asFlow())
        val groupChangedDetector = ActiveGroupChangedDetector(groupRepository.activeGroup.asFlow())
        // merge emits triggers from all four flows as they arrive, with no ordering between
        // detectors. It completes only after every source flow completes.
        val triggers = listOf(
            userYearOfBirthChangedDetector.detect(),
            testResultChangedDetector.detect(),
            userElevatedFromAnonymousByLoginDetector.detect(),
            groupChangedDetector.detect()
        ).merge()
        return RecommendationEngine(
            triggers,
            recommendationStateMachineFactory
        )
    }
}
