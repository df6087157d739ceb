/*
 * A displayable item that carries no data of its own.
 */
package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class CampaignsEmptyItem : DisplayableItem
