/*
 * Provides a bound function value for onCompilationClicked that behaves the same as
 * CompilationClickedReference. invoke hands the ShortCompilation to the presenter passed in, and
 * nothing is returned because the target is void.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

internal class CompilationClickedReference2(presenter: PersonalFeedPresenter) :
    FunctionReference(1, presenter), Function1<ShortCompilation, Any?> {

    override fun invoke(compilation: ShortCompilation) {
        (receiver as PersonalFeedPresenter).onCompilationClicked(compilation)
    }

    override val name: String
        get() = "onCompilationClicked"

    override fun getOwner(): KDeclarationContainer {
        // Owner, name and signature together identify the declaration, and FunctionReference
        // equality also compares the bound receiver.
        return Reflection.getOrCreateKotlinClass(PersonalFeedPresenter::class.java)
    }

    override fun getSignature(): String {
        return "onCompilationClicked(Lru/evnovel/guestapp/model/compilation/ShortCompilation;)V"
    }
}
