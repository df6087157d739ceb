/*
 * Represents the screen states of one compilation: Loading with an optional short preview, the
 * loaded Compilation, or an error message.
 */
package com.redmadrobot.evnovel.usecase.compilation

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation

sealed class CompilationState {
    data class Loading(val shortCompilation: ShortCompilation?) :
        CompilationState()

    data class ShowCompilation(val compilation: Compilation) : CompilationState()
    data class PlacesError(val message: String) : CompilationState()
}
