/*
 * Marker extension of ai with no members of its own.
 */
package io.requery.d

import io.requery.f.ai

interface j_2<E> : ai<E>
