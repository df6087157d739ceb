// Stand-in for VoidToUnit of rxbinding-kotlin (com.jakewharton.rxbinding2:rxbinding-kotlin), which the
// served 2.2.0 no longer has (it names the same mapping AnyToUnit): maps each event of an
// RxBinding stream, such as RxView.clicks, to Unit.
package com.jakewharton.rxbinding2.internal

import io.reactivex.functions.Function

object VoidToUnit : Function<Any, Unit> {
    override fun apply(value: Any) = Unit
}
