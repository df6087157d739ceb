/*
 * Empty interface used as the parameter type of LocationProvider's listener methods.
 */
package com.redmadrobot.plazius.location

interface LocationRequest2
