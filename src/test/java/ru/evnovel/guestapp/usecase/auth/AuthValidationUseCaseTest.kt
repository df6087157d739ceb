/*
 * Builds AuthValidationUseCase over a SettingsApi proxy and records its states and events with
 * RxJava test observers. The test drives submit, hide and phone updates in turn, checking the
 * warning type of each new state.
 */
package ru.evnovel.guestapp.usecase.auth

import com.redmadrobot.evnovel.repository2.SettingsApi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.evnovel.guestapp.model.auth.AuthValidationState.WarningMessageType

class AuthValidationUseCaseTest {
    /**
     * Every SettingsApi call on the proxy returns null, whatever its method.
     */
    private val useCase = AuthValidationUseCase(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsApi::class.java)) { _, _, _ -> null } as SettingsApi
    ).apply { setup() }
    /**
     * test() subscribes at once, so every state emitted from here on is recorded.
     */
    private val states = useCase.state.test()
    private val events = useCase.events.test()

    /**
     * Waits until count states are recorded; the assertEquals also fails if more have come, so
     * each step must add exactly one state. Returns the last state's warning type.
     */
    private fun warningAfter(count: Int) = states.awaitCount(count).values().let { assertEquals(count, it.size); it.last().warningMessageType }

    @Test
    fun smsIsAskedOnlyForAValidPhoneAndAnInvalidOneShowsTheWarningUntilHidden() {
        useCase.submitValidation()
        assertEquals(WarningMessageType.PHONE_ERROR, warningAfter(3))
        useCase.hideValidationWarning()
        assertEquals(WarningMessageType.NONE, warningAfter(4))

        useCase.updateValidationByPhone("+7 700 123 45 67", true)
        // Only waits for the fifth state, so the next submit starts after the phone update is
        // taken in.
        warningAfter(5)
        useCase.submitValidation()
        assertEquals("+7 700 123 45 67", (events.awaitCount(1).values().single() as AuthValidationUseCase.Event.ShowSmsValidation).phone)
        assertEquals(WarningMessageType.NONE, warningAfter(6))
    }
}
