/*
 * Declares one generic method that takes an io.requery.f.j_2 expression and returns Q.
 */
package io.requery.d

interface k_2<Q> {
    fun <V> a(expression: io.requery.f.j_2<V>): Q
}
