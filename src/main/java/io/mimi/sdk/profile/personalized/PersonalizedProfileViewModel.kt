/*
 * Backs the personalized profile screen by turning the core user and latest-test-results
 * observables into LiveData and StateFlow values for the UI. From these it derives several values:
 * a legacy loading state, whether results exist, the newest test date, whether the pre-test or
 * post-test account cards show, and whether email verification is pending. The init block starts a
 * permanent observer that mirrors the results' loading state into a MutableLiveData. Other methods
 * forward screen events to analytics use cases, log the user out or refresh the user.
 */
package io.mimi.sdk.profile.personalized

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.asFlow
import io.mimi.sdk.core.common.asLiveData
import io.mimi.sdk.core.common.valueAsLiveData
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.LoadState
import io.mimi.sdk.profile.analytics.TrackProfileAppearUseCase
import io.mimi.sdk.profile.analytics.TrackProfileDisappearUseCase
import io.mimi.sdk.profile.analytics.TrackProfileSamplePlayBackSetUseCase
import io.mimi.sdk.profile.asUiStateFlow
import io.mimi.sdk.profile.personalized.analytics.TrackProfileOnboardedShowDisclaimerUseCase
import io.mimi.sdk.profile.personalized.analytics.TrackUserVerifyUseCase
import io.mimi.sdk.profile.usecase.ShouldShowSoundPlayerUseCase
import io.mimi.sdk.profile.usecase.ShouldShowSoundPlayerUseCaseImpl
import java.util.Date
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to a MimiCore singleton or a new instance. The verified-transition
 * detector is seeded with the user state read once, at construction time.
 */
@Suppress("UNCHECKED_CAST")
internal class PersonalizedProfileViewModel(
    private val mimiConfiguration: MimiConfiguration = MimiCore.configuration,
    private val testsController: TestsController = MimiCore.testsController,
    private val userController: UserController = MimiCore.userController,
    val detectUserIsVerifiedTransitionUsecase: DetectUserIsVerifiedTransitionUsecase = DetectUserIsVerifiedTransitionUsecase(
        userController.mimiUser.state.value),
    val trackUserVerifyUseCase: TrackUserVerifyUseCase = TrackUserVerifyUseCase(),
    private val trackProfileOnboardedShowDisclaimerUseCase: TrackProfileOnboardedShowDisclaimerUseCase = TrackProfileOnboardedShowDisclaimerUseCase(),
    private val trackProfileSamplePlayBackSetUseCase: TrackProfileSamplePlayBackSetUseCase = TrackProfileSamplePlayBackSetUseCase(),
    private val trackProfileAppearUseCase: TrackProfileAppearUseCase = TrackProfileAppearUseCase(),
    private val trackProfileDisappearUseCase: TrackProfileDisappearUseCase = TrackProfileDisappearUseCase(),
    private val dispatcherProvider: DispatcherProvider = DispatcherProvider(),
    private val shouldShowSoundPlayerUseCase: ShouldShowSoundPlayerUseCase  = ShouldShowSoundPlayerUseCaseImpl()
) : ViewModel() {

    private val log by Log
    /**
     * Initial value of both account-card StateFlows until the combined flows produce their first
     * value.
     */
    private var defaultVisibilityOfMimiAccountCards = false
    val user: LiveData<MimiUser?> = userController.mimiUser.valueAsLiveData(viewModelScope)

    /**
     * Synchronous snapshot of the current user, used where a LiveData value cannot be awaited.
     */
    private val mimiUser: MimiUser? get() = userController.mimiUser.state.value

    fun trackPlaySet(enabled: Boolean) {
        trackProfileSamplePlayBackSetUseCase(enabled)
    }

    @Deprecated("This is a bridge between legacy and Core refactoring: this should not be used in future.")
    val latestTestResultsLoadingState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NONE)
    private val latestTestResultsStateLiveData: LiveData<AsyncState<MimiTestResults?>> = testsController.latestTestResults.asLiveData(viewModelScope)
    val latestTestResults: LiveData<MimiTestResults?> = testsController.latestTestResults.valueAsLiveData(viewModelScope)

    private fun mapMimiObservableLoadingStateToViewLoadState() {
        // Called from init. The observer has no lifecycle owner, so it stays attached for as long
        // as the LiveData exists. postValue lets the update come from any thread.
        latestTestResultsStateLiveData.observeForever {
            val loadState: LoadState = when (val loadingState = it.loadingState) {
                is LoadingState.InProgress -> LoadState.LOADING
                is LoadingState.Failure -> LoadState.FAILED
                is LoadingState.Done -> LoadState.LOADED
                else -> LoadState.NONE
            }
            latestTestResultsLoadingState.postValue(loadState)
        }
    }

    private fun hasTestResults(mimiTestResults: MimiTestResults?): Boolean {
        // True when either the mt or the ptt result is present. A null results object yields
        // false.
        return mimiTestResults?.mt != null || mimiTestResults?.ptt != null
    }

    /**
     * A card is visible only when the configuration does not restrict use to anonymous users, the
     * presence of results equals requireTests, and the user is anonymous with a null verified
     * field. For example, an anonymous unverified user with an mt result gives true for
     * requireTests=true (post-test cards) and false for the pre-test cards.
     */
    private fun accountCardsVisibility(requireTests: Boolean): StateFlow<Boolean> =
        combine(testsController.latestTestResults.asFlow(viewModelScope).map { it.value },
            userController.mimiUser.asFlow(viewModelScope).map { it.value }) { mimiTestResults, user ->
            !mimiConfiguration.allowAnonymousUserOnly && hasTestResults(mimiTestResults) == requireTests && isAnonymousUserWithoutPendingVerification(user)
        }.asUiStateFlow(viewModelScope, defaultVisibilityOfMimiAccountCards, log)

    private fun isAnonymousUserWithoutPendingVerification(user: MimiUser?): Boolean =
        user != null && user.anonymous && user.verified == null

    /**
     * Null results fall back to TestParadigm.NONE, which makes the value false.
     */
    val userHasTestResults: LiveData<Boolean> = latestTestResults.map {
        (it?.latestTakenTestType() ?: TestParadigm.NONE) != TestParadigm.NONE
    }

    internal val shouldShowPreTestMimiAccountCards: StateFlow<Boolean> = accountCardsVisibility(false)
    internal val shouldShowPostTestMimiAccountCards: StateFlow<Boolean> = accountCardsVisibility(true)

    /**
     * A missing timestamp counts as 0, so maxOf picks whichever test is newer. For example, mt at
     * 1000 and no ptt gives Date(1000). Only when both are absent does the result stay 0, which
     * maps to null.
     */
    val lastTestDate: LiveData<Date?> = latestTestResults.map {
        val ttTime = it?.mt?.timestamp ?: 0
        val pttTime = it?.ptt?.timestamp ?: 0
        val latestTest = maxOf(ttTime, pttTime)
        if (latestTest == 0L) {
            null
        } else {
            Date(latestTest)
        }
    }

    /**
     * Each user change starts a fresh liveData block on the IO dispatcher. A present user without
     * a pending verification may fire the verify analytics event once a verified transition is
     * detected, and always emits false. Otherwise the block emits true only for a non-null user
     * with a pending verification, so a null user emits false.
     */
    val pendingEmailVerification = user.switchMap {
        liveData(dispatcherProvider.IO) {
            if (it != null && !it.hasPendingVerification()) {
                if (detectUserIsVerifiedTransitionUsecase(it)) {
                    trackUserVerifyUseCase()
                }
                emit(false)
            } else{
                emit(it?.hasPendingVerification() == true)
            }
        }
    }

    init {
        mapMimiObservableLoadingStateToViewLoadState()
    }

    /**
     * Logs out the users and resets the current Account
     */
    internal fun resetHearingId() {
        // Runs in viewModelScope, so the logout coroutine is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            userController.logout()
        }
    }

    /**
     * Refreshes the current User
     */
    suspend fun refreshUser() {
        // Does nothing when no user is loaded. A MimiCoreException is logged at info level and
        // swallowed, while other exceptions reach the caller.
        try {
            if (mimiUser != null) {
                userController.refreshUser()
            }
        } catch (e: MimiCoreException) {
            log.i("could not refresh user", e)
        }
    }

    /**
     * Marks disclaimer as shown
     */
    fun disclaimerShown() {
        trackProfileOnboardedShowDisclaimerUseCase()
    }

    /**
     * Determines whether user should see hear samples
     */
    fun shouldShowSoundPlayer() : Boolean {
        return shouldShowSoundPlayerUseCase.invoke()
    }

    /**
     * Marks tracking of appear event
     */
    fun trackPersonalizationProfileAppear() {
        trackProfileAppearUseCase()
    }

    /**
     * Marks tracking of disappear event
     */
    fun trackPersonalizationProfileDisappear() {
        trackProfileDisappearUseCase()
    }
}
