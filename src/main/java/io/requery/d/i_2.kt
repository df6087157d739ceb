/*
 * Extends ai with a method that takes an Int limit and returns j_2.
 */
package io.requery.d

import io.requery.f.ai

interface i_2<E> : ai<E> {
    fun a(limit: Int): j_2<E>
}
