/*
 * Has the same supertypes as b_2: e_2, k_2 over i_2, t and ai.
 */
package io.requery.d

import io.requery.f.ai

interface p<E> : e_2<E>, k_2<i_2<E>>, t<E>, ai<E>
