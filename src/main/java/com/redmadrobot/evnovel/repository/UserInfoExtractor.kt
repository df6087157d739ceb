/*
 * Unwraps a SubjectData into its UserInfo with getOrFall. Under map, anything getOrFall throws
 * becomes the stream's error.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.util_data.SubjectData
import io.reactivex.functions.Function

object UserInfoExtractor : Function<SubjectData<UserInfo>, UserInfo> {
    override fun apply(it: SubjectData<UserInfo>): UserInfo = it.getOrFall()
}
