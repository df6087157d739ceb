/*
 * Extends ai with a vararg method that takes KClass values and returns h_2.
 */
package io.requery.d

import io.requery.f.ai
import kotlin.reflect.KClass

interface e_2<E> : ai<E> {

    fun a(vararg types: KClass<out Any>): h_2<E>
}
