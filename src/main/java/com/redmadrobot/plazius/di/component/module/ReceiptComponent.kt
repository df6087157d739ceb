/*
 * Declares a module-free component with one inject, for ValidateCodePresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter

interface ReceiptComponent {

    interface Builder {
        fun build(): ReceiptComponent
    }

    fun inject(validateCodePresenter: ValidateCodePresenter)
}
