/*
 * Joins k_2 returning i_2 with t and ai for E.
 */
package io.requery.d

import io.requery.f.ai

interface h_2<E> : k_2<i_2<E>>, t<E>, ai<E>
