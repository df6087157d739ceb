/*
 * A DeepLink variant naming a table, its organization and a TableNumberSource; as a plain class,
 * equality is by identity.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource

class TableDeepLink(
        val tableId: String,
        val organizationId: String,
        val source: TableNumberSource
) : DeepLink()
