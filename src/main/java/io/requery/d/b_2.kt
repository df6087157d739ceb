/*
 * Combines e_2, k_2 over i_2, t and ai into one interface for E.
 */
package io.requery.d

import io.requery.f.ai

interface b_2<E> : e_2<E>, k_2<i_2<E>>, t<E>, ai<E>
