/*
 * Checks how CampaignsRepository pages a campaign's places against a local HTTP server: the
 * server's queued replies are consumed in order, and the queries it records are compared with the
 * offsets and limits the repository sent. A place with no name is left out of a page, and the
 * repository fills the gap with another request. Later pages then start past the extra item.
 * Building the campaigns list's use case alone sends the first page's request.
 */
package com.redmadrobot.evnovel.repository

import android.location.Location
import com.redmadrobot.evnovel.repository2.LocationApi
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testkit.LocalServer
import testkit.Wiring
import testkit.value

/**
 * Paging of a campaign's places: RequestCache and loadConvertedPages over the real Api, asked by the list's use
 * case.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignsRepositoryTest {
    private val server = LocalServer()
    private val app = Wiring(server.url)
    /**
     * Each test builds a fresh server, wiring and repository, so replies and recorded requests
     * never carry over between tests.
     */
    private val repository = CampaignsRepository(app.api, app.storage, "c-1", app.session)

    @After
    fun stop() = server.close()

    /**
     * A null name leaves the name key out of the JSON entirely, which is what drops the place from
     * the result.
     */
    private fun place(id: String, name: String? = "P$id") = """{"id":"$id",${name?.let { "\"name\":\"$it\"," } ?: ""}
        "latitude":49.8,"longitude":73.1,"organizationType":"1","supportedFeatures":["MobilePayment.Card"],
        "currency":{"currencyName":"KZT"},"source":"Evnovel"}"""

    @Test
    fun brokenPlaceIsReplacedAndTheNextPageSkipsPastTheReplacement() {
        app.secure.setAuthData("u-1", "h", "t")
        // The three replies answer the first page, the one-item refill and the second page, in
        // that order.
        server.reply(200, "[${place("1", name = null)},${place("2")}]").reply(200, "[${place("3")}]")
            .reply(200, "[${place("4")},${place("5")}]")

        // Place 1 has no name, so the two-item page becomes 2 plus 3, fetched at offset 2 with a
        // limit of 1.
        assertEquals(listOf("2", "3"), repository.getOrganizationsPage(0, 2, 49.8, 73.1, true).value().map { it.id })
        // Asked for offset 2, the repository sends offset 3, because the refill already used
        // server offset 2.
        assertEquals(listOf("4", "5"), repository.getOrganizationsPage(2, 2, 49.8, 73.1, false).value().map { it.id })

        val paths = List(3) { server.take().path.substringAfter("?") }
        assertEquals(listOf("offset=0&limit=2", "offset=2&limit=1", "offset=3&limit=2").map { "$it&userId=u-1&latitude=49.8&longitude=73.1" }, paths)
    }

    @Test
    fun theCampaignsListAsksForItsFirstPage() {
        app.secure.setAuthData("u-1", "h", "t")
        // Every call on this proxy returns a never-emitting Observable, so no location fix arrives
        // and the query carries no coordinates.
        val noFix = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationApi::class.java)) { _, _, _ -> Observable.never<Location>() }
        CampaignsPaginationUseCase(repository, LocationUseCase(noFix as LocationApi))

        assertEquals("offset=0&limit=20&userId=u-1", server.take().path.substringAfter("?"))
    }
}
