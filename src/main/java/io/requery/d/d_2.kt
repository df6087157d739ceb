/*
 * Extends n and AutoCloseable, declaring close again as an override.
 */
package io.requery.d

interface d_2<T : Any, R> : n<T>, AutoCloseable {
    override fun close()
}
