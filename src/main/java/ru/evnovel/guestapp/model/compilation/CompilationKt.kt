/*
 * Maps a Compilation to a ShortCompilation, dropping lowQualityCover and organizations; Java
 * callers see class CompilationKt.
 */
@file:JvmName("CompilationKt")

package ru.evnovel.guestapp.model.compilation

fun Compilation.toShortCompilation(): ShortCompilation = ShortCompilation(
    id = id,
    name = name,
    coverUrl = coverUrl,
    count = count,
    views = views,
    isPromo = isPromo
)
