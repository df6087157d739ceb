/*
 * Abstract class with no members, so it adds no state or behavior to subclasses.
 */
package com.redmadrobot.evnovel.checkout2

abstract class PaymentResultBase
