/*
 * Implements a long list of chaining interfaces with one class that holds a single element and
 * forwards every call to it. Several methods return this, so a chain of calls through any of those
 * interfaces keeps acting on the same object. equals and hashCode also defer to element, so two
 * wrappers match when their elements do.
 */
package io.requery.d

import io.requery.f.ai
import kotlin.reflect.KClass

class m<E : Any>(private var element: io.requery.f.a.n<E>) : b_2<E>, c_2<E>,
        f_2<E>, g_2<E>, h_2<E>, j_2<E>, l<E>, p<E>, io.requery.d.q<E>,
        r<E>, s<E>,
        io.requery.f.a.q<E> {

    constructor(type: io.requery.f.a.p, model: io.requery.meta.h_2, operation: io.requery.f.a.o<E>) : this(io.requery.f.a.n<E>(type, model, operation))

    override fun get(): E {
        return element.get()
    }

    override fun a(limit: Int): j_2<E> {
        element.b(limit)
        return this
    }

    override fun a(): io.requery.f.a.n<E> {
        return element
    }

    fun a(vararg attributes: io.requery.f.j_2<*>): p<E> {
        element.a(*attributes)
        return this
    }

    fun <V> b(expression: io.requery.f.j_2<V>): i_2<E> {
        element.b(expression)
        return this
    }

    fun a(name: String): ai<E> {
        return element.a(name)
    }

    override fun b(): String {
        return element.b()
    }

    override fun a(vararg types: KClass<out Any>): h_2<E> {
        // KClass values are turned into Java classes before they reach element.
        element.a(*types.map { it.java }.toTypedArray())
        return this
    }

    override fun b(name: String): ai<E> {
        return a(name)
    }

    override fun <V> a(expression: io.requery.f.j_2<V>): i_2<E> {
        return b(expression)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is m<*>) {
            other.element == element
        } else false
    }

    override fun hashCode(): Int {
        return element.hashCode()
    }

    fun <F : E> a(transform: io.requery.util.function.Function<E, F>): m<F> {
        element.a(transform)
        // Returns the same instance under an unchecked cast to m<F>; no new object is made.
        return this as m<F>
    }
}
