/*
 * Loads a compilation and toggles favorites through CompilationRepository, and turns the results
 * into state objects for the screen. loadCompilation returns an Observable that starts with
 * Loading. It then carries the value produced by mapResult from a success mapper (ShowCompilation)
 * or an error mapper (PlacesError). Only ShowCompilation records an analytics event.
 * toggleFavorite turns the repository's completion into UpdateFavorite or UpdateFavoriteError, and
 * both carry the position passed in. The error mappers are inner classes because they read
 * resourceManager and crashReporter to build the message text.
 */
package com.redmadrobot.evnovel.usecase.compilation

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.compilation.toShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.utils.getErrorMessage

class CompilationUseCase(
    private val repository: CompilationRepository,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    companion object {
        private const val TAG = "CompilationUseCase"
    }

    /**
     * Created once per use case and shared by every ToUpdateFavoriteErrorMapper, which only adds
     * the position of its own call.
     */
    private val errorToUpdateFavoriteErrorMapper = ErrorToUpdateFavoriteErrorMapper()
    
    /**
     * compilation is the short form the caller already has and may be null; it is emitted at once
     * inside Loading, before the repository answers.
     */
    fun loadCompilation(compilationId: Long, compilation: ShortCompilation?): Observable<CompilationState> {
        // The success mapper wraps the loaded Compilation in ShowCompilation; the error mapper
        // turns a Throwable into PlacesError with text from getErrorMessage.
        return repository.getCompilation(compilationId)
                .toObservable()
                .mapResult(MapToShowCompilation, ErrorToPlacesErrorMapper())
                .startWith(CompilationState.Loading(compilation))
                .doOnNext {
                    // Loading and PlacesError pass through without logging; only a loaded
                    // compilation records the opened event, with its id, name and organization
                    // count.
                    if (it is CompilationState.ShowCompilation) {
                        logCompilationScreenOpened(
                            it.compilation.toShortCompilation(),
                            it.compilation.organizations.size
                        )
                    }
                }
    }
    
    /**
     * toggleFavorites only signals completion, so toSingleDefault supplies the position as the
     * value. For example, position 3 becomes UpdateFavorite(3), and a failure becomes
     * UpdateFavoriteError(message, 3).
     */
    fun toggleFavorite(place: ShortPlace, position: Int): Single<FavoriteState> {
        return repository.toggleFavorites(place)
            .toSingleDefault(position)
            .mapResult(MapToUpdateFavorite, ToUpdateFavoriteErrorMapper(position))
    }
    
    /**
     * Synchronous check answered straight by the repository, unlike the reactive calls above.
     */
    fun isFavorite(id: Long): Boolean {
        return repository.isFavorite(id)
    }
    
    private fun logCompilationScreenOpened(compilation: ShortCompilation, organizationsCount: Int) {
        analytics.trackEvent(Events.compilationScreenOpened(compilation.id, compilation.name, organizationsCount))
    }
    
    private object MapToShowCompilation : (Compilation) -> CompilationState.ShowCompilation {
        override fun invoke(compilation: Compilation): CompilationState.ShowCompilation {
            return CompilationState.ShowCompilation(compilation)
        }
    }
    
    private object MapToUpdateFavorite : (Int) -> FavoriteState.UpdateFavorite {
        override fun invoke(position: Int): FavoriteState.UpdateFavorite {
            return FavoriteState.UpdateFavorite(position)
        }
    }
    
    /**
     * Inner so it can read resourceManager and crashReporter; TAG is handed on to getErrorMessage
     * with the error.
     */
    private inner class ErrorToPlacesErrorMapper : (Throwable) -> CompilationState.PlacesError {
        override fun invoke(error: Throwable): CompilationState.PlacesError {
            return CompilationState.PlacesError(error.getErrorMessage(resourceManager, crashReporter, TAG))
        }
    }
    
    /**
     * Takes the position as a second argument, so one instance serves every toggle.
     */
    private inner class ErrorToUpdateFavoriteErrorMapper : (Throwable, Int) -> FavoriteState.UpdateFavoriteError {
        override fun invoke(error: Throwable, position: Int): FavoriteState.UpdateFavoriteError {
            return FavoriteState.UpdateFavoriteError(error.getErrorMessage(resourceManager, crashReporter, TAG), position)
        }
    }
    
    /**
     * Adapts the two-argument mapper to the one-argument form passed to mapResult, holding the
     * position of a single toggleFavorite call.
     */
    private inner class ToUpdateFavoriteErrorMapper(private val position: Int) : (Throwable) -> FavoriteState.UpdateFavoriteError {
        override fun invoke(error: Throwable): FavoriteState.UpdateFavoriteError {
            return errorToUpdateFavoriteErrorMapper.invoke(error, position)
        }
    }
}
