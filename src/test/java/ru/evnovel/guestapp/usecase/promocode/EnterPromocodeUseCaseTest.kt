/*
 * Runs EnterPromocodeUseCase over its real data repository against LocalServer, which answers each
 * request with the next queued reply. The tests check the action returned, the requests sent
 * (method, path, body) and which campaign ids the use case remembers as activated.
 */
package ru.evnovel.guestapp.usecase.promocode

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.meyramgroup.R
import testkit.LocalServer
import testkit.Wiring
import testkit.value

@RunWith(RobolectricTestRunner::class)
class EnterPromocodeUseCaseTest {
    private val server = LocalServer()
    /**
     * The session gets a user before any request is made.
     */
    private val app = Wiring(server.url).apply { secure.setAuthData("u-1", "h", "t") }
    private val useCase = EnterPromocodeUseCase(EnterPromocodeDataRepository(app.api, DataCache(), app.session), app.resources, app.analytics)

    @After
    fun stop() = server.close()

    @Test
    fun activatedCampaignIsRemembered() {
        // Replies are queued before the call that uses them.
        server.reply(200, """{"data":{"result":{"code":"success"}}}""")

        assertEquals(EnterPromocodeResultAction.CampaignActivated("SALE", "c-1"), useCase.submitPromocode("SALE", "p-1", "c-1", "o-1").value())
        val request = server.take()
        assertEquals("POST /v4/promocodes/SALE/activate", "${request.method} ${request.path}")
        // The order id goes into the body; the place id "p-1" does not.
        assertEquals("""{"campaignId":"c-1","orderId":"o-1"}""", request.body)
        // Only a successful activation adds its campaign id.
        assertEquals(setOf("c-1"), useCase.getActivatedCampaignIds())
    }

    @Test
    fun refusalsAndFailuresComeAsActionsAndAreNotRemembered() {
        // Three replies, taken in order: a refused activation, an empty campaigns list, then a
        // server error.
        server.reply(200, """{"data":{"result":{"code":"expired","message":"Срок истёк"}}}""")
            .reply(200, """{"data":{"campaigns":[]}}""").reply(500, """{"code":"1","message":"x"}""")

        // With a campaign id the code is activated at once, and the server's message becomes the
        // error text.
        assertEquals(EnterPromocodeResultAction.ActivationError("OLD", "Срок истёк"), useCase.submitPromocode("OLD", null, "c-1", null).value())
        // With no campaign id the use case asks for the code's campaigns first; an empty list
        // gives the text from resources.
        assertEquals(EnterPromocodeResultAction.ActivationError("OLD", app.app.getString(R.string.enter_promocode_no_campaigns_for_order_error)),
            useCase.submitPromocode("OLD", "p-1", null, "o-1").value())
        // Takes the two requests made so far; the second is the campaigns query with place and
        // order ids.
        assertEquals("/v4/promocodes/OLD/campaigns?placeId=p-1&orderId=o-1", List(2) { server.take() }.last().path)
        // The 500 answer comes back as an Error action, not as a failed Single.
        val failed = useCase.submitPromocode("OLD", null, "c-1", null).value() as EnterPromocodeResultAction.Error
        assertTrue(failed.throwable is XException.UnknownException)
        assertEquals(emptySet<String>(), useCase.getActivatedCampaignIds())
    }
}
