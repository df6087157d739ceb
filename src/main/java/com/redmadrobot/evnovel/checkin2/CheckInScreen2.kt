/*
 * Closed set of check-in destinations, each carrying the parameter object for its screen: cheque
 * code, RPK, or CheckInParams.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.i.ordering.CheckInParams

sealed class CheckInScreen2 {
  class ChequeCodeScreen(val params: CheckInChequeCodeParams) : CheckInScreen2()
  class RpkScreen(val params: CheckInRpkParams) : CheckInScreen2()
  class ParamsScreen(val params: CheckInParams) : CheckInScreen2()
}
