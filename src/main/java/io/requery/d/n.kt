/*
 * Declares two methods that take a KClass of a T subtype and return p and b_2 respectively.
 */
package io.requery.d

import io.requery.f.ag
import io.requery.f.ak
import kotlin.reflect.KClass

interface n<T : Any> {
    fun <E : T> a(type: KClass<E>): p<out ag<E>>
    fun <E : T> b(type: KClass<E>): b_2<out ak<Int>>
}
