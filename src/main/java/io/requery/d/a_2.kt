/*
 * Extends d_2 with a method that maps an iterable of T subtypes to an Iterable.
 */
package io.requery.d

interface a_2<T : Any> : d_2<T, Any> {
    fun <E : T> a(result: Iterable<out E>): Iterable<E>
}
