/*
 * Deep link target identifying a compilation by its numeric id.
 */
package com.redmadrobot.evnovel.model.app

class CompilationDeepLink(val compilationId: Long) : DeepLink()
