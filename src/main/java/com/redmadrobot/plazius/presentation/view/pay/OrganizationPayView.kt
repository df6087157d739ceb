package com.redmadrobot.plazius.presentation.view.pay

import com.redmadrobot.plazius.presentation.views.loading.LoadingErrorView

/**
 * The pay tab as its cheque code and RPK child screens see it: it shows their loading and their
 * errors (with retry). It is [LoadingErrorView] under the name the pay screens use.
 */
typealias OrganizationPayView = LoadingErrorView
