package com.redmadrobot.plazius.session

/**
 * Declares login state and nullable token and user id queries, and a logout whose token argument
 * defaults to null.
 */
interface UserSession {

    fun isLoggedIn(): Boolean
    fun getToken(): String?
    fun getUserId(): String?
    fun logout(token: String? = null)
}
