/*
 * Declares a ServerSettings interface with no members.
 */
package com.redmadrobot.server.state

interface ServerSettings
