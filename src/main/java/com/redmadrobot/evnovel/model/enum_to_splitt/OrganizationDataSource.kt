/*
 * Without SerializedName, Gson and name-based lookups must match the exact, case-sensitive
 * constant names.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

enum class OrganizationDataSource {
    Afisha, Evnovel
}
