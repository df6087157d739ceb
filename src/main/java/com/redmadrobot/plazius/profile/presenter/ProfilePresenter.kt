/*
 * Supplies the profile screen with reactive data and actions. It combines the user and
 * payment-account streams, maps the user stream to screen states, and builds the list of support
 * channels. It also runs logout and forwards analytics events. Support channels are assembled in a
 * fixed order: the default entry, then Telegram if an installed app can open its link, then VK and
 * Facebook unconditionally, then Viber if resolvable. The presenter keeps no mutable state of its
 * own; every call goes through the injected repositories, resource provider and tracker.
 */
package com.redmadrobot.plazius.profile.presenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.profile.UserAndPaymentInfo
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData.ExternalAppData
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.PaymentMethodApi
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.plazius.util.addIf
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

/**
 * Презентер экрана профиля: данные пользователя и способов оплаты,
 * каналы поддержки и события аналитики.
 */
class ProfilePresenter(private val profileRepository: UserApi,
                       private val resourceManager: ResourceProvider,
                       private val paymentSourceRepository: PaymentMethodApi,
                       private val promocodeCampaignsRepository: PromocodeCampaignsRepository,
                       private val analytics: AnalyticsTracker) : BaseViewModel() {

    /**
     * combineLatest waits until both sources have emitted once. After that it emits on every new
     * value from either source, pairing it with the latest value of the other. Both streams are
     * unwrapped with getOrFall and moved with applyIoToMain before they are combined.
     */
    fun observeUserAndPaymentInfo(): Observable<UserAndPaymentInfo> {
        val userInfo: Observable<UserInfo> = profileRepository.observeUserInfo()
                .map(SubjectData<UserInfo>::getOrFall)
                .applyIoToMain()
        val paymentAccountsInfo: Observable<UserPaymentAccountsInfo> = paymentSourceRepository.observePaymentAccounts()
                .map(SubjectData<UserPaymentAccountsInfo>::getOrFall)
                .applyIoToMain()
        // The constructor reference receives user info as the first argument and payment accounts
        // as the second, matching the order of the two sources.
        return Observable.combineLatest(userInfo, paymentAccountsInfo, BiFunction(::UserAndPaymentInfo))
    }

    /**
     * Метод подписки на изменение состояния экрана
     *
     * @return поток состояний отрисовки экрана
     */
    fun observeUserState(): Observable<ProfileState> =
            profileRepository.observeUserInfo()
                    .map {
                        // Error items become Empty instead of being unwrapped, so the screen gets
                        // a state rather than a failed item. Unlike observeUserAndPaymentInfo, no
                        // applyIoToMain is applied here.
                        if (it.hasError()) {
                            ProfileState.Empty
                        } else {
                            ProfileState.Loaded(it.getOrFall())
                        }
                    }

    /**
     * Получение типов поддержки
     *
     * @return канал поддержки по умолчанию и каналы во внешних приложениях
     */
    fun getSupportTypes(context: Context): Single<List<SupportTypeData>> =
            profileRepository.getUserInfo()
                    .map {
                        // The formatted phone is embedded as a query parameter in the VK, Facebook
                        // and Viber links but not in the Telegram link.
                        val phone = PhoneFormatter.format(it.phone)
                        val supportTypes: List<SupportTypeData> = listOf(SupportTypeData.getDefaultSupportData(resourceManager))
                        val telegramTitle: String = resourceManager.getString(AppResources.StringRes.support_chooser_telegram_title)
                        val tgChannelName = resourceManager.getString(AppResources.StringRes.support_channel_name_telegram)
                        val tgUrl: String
                        tgUrl = String.format("tg://resolve?domain=%s", tgChannelName)
                        // The predicate is isExternalAppAvailable, which casts its argument to
                        // ExternalAppData, so only ExternalAppData candidates may go through this
                        // addIf.
                        val supportTypesWithTelegram: List<SupportTypeData> = addIf(supportTypes, ExternalAppData(telegramTitle, tgUrl)){ supportTypeData -> isExternalAppAvailable(context, supportTypeData) }
                        val vkTitle: String = resourceManager.getString(AppResources.StringRes.support_chooser_vk_title)
                        val vkChannelName = resourceManager.getString(AppResources.StringRes.support_channel_name_vkontakte)
                        val vkUrl =  String.format("https://vk.me/%s?ref=$phone", vkChannelName)
                        // VK is appended without an availability check.
                        val supportTypesWithTelegramAndVk = supportTypesWithTelegram + (ExternalAppData(vkTitle, vkUrl))
                        val facebookTitle: String = resourceManager.getString(AppResources.StringRes.support_chooser_facebook_title)
                        val facebookChannelName = resourceManager.getString(AppResources.StringRes.support_channel_name_facebook)
                        // Facebook is appended unconditionally, like VK.
                        val facebookUrl =  String.format("http://m.me/%s?ref=$phone", facebookChannelName)
                        val supportTypesWithTelegramAndVkAndFacebook = supportTypesWithTelegramAndVk + (ExternalAppData(facebookTitle, facebookUrl))
                        val viberTitle: String = resourceManager.getString(AppResources.StringRes.support_chooser_viber_title)
                        val viberChannelName = resourceManager.getString(AppResources.StringRes.support_channel_name_viber)
                        val viberUrl =  String.format("viber://pa?chatURI=%s&context=$phone", viberChannelName)
                        // Viber is the last, conditional entry, and this expression's list is the
                        // value the Single emits.
                        addIf(supportTypesWithTelegramAndVkAndFacebook, ExternalAppData(viberTitle, viberUrl)){ supportTypeData -> isExternalAppAvailable(context, supportTypeData) }
            }

    /**
     * Сбрасывает данные пользователя через выход в репозитории профиля
     */
    fun clearCache() {
        // The completion result is discarded, so callers are not told when or whether the logout
        // finished.
        profileRepository.logout()
                .applyIoToMain()
                .subscribeIgnore {}
    }

    /**
     * Выход из профиля с последующим обновлением способов оплаты
     */
    fun logout() {
        // logout runs the same fire-and-forget repository call as clearCache.
        profileRepository.logout()
                .applyIoToMain()
                .subscribeIgnore {}
        // This is invoked right after subscribing, without waiting for the logout to complete, so
        // the two run independently.
        paymentSourceRepository.refreshPaymentMethods()
    }

    /**
     * The repository Single is returned unchanged, with no thread switching applied here.
     */
    fun getActivatedPromocodeCampaigns(): Single<List<PromocodeCampaign>> =
            promocodeCampaignsRepository.getActivatedCampaigns()

    /**
     * Each track method passes a single event to the analytics tracker and adds no logic of its
     * own.
     */
    fun trackAllWalletsTap() =
            analytics.trackEvent(Events.PROFILE_SCREEN_ALL_WALLETS_TAP)

    fun trackWalletTap(wallet: Wallet, organization: OrganizationInfo) =
            analytics.trackEvent(Events.profileScreenWalletTap(wallet, organization))

    fun trackAboutAppTap() =
            analytics.trackEvent(Events.PROFILE_SCREEN_ABOUT_APP_TAP)

    fun trackSupportChatClick() =
            analytics.trackEvent(Events.supportChatClick())

    fun trackFaqClick() =
            analytics.trackEvent(Events.faqButtonClick())

    fun trackSupportChannelSelect(supportChannelName: String) =
            analytics.trackEvent(Events.supportChannelSelect(supportChannelName))

    /**
     * "profile" is passed with the availability flag to label where the binding attempt started.
     */
    fun trackTryToBindCard(isCardBindingAvailable: Boolean) =
            analytics.trackEvent(Events.tryToBindCard(isCardBindingAvailable, "profile"))

    fun trackPaymentVariantsOpen() =
            analytics.trackEvent(Events.PAYMENT_VARIANTS_OPEN)

    fun trackHistoryTap() =
            analytics.trackEvent(Events.HISTORY_TAP_EVENT)

    fun trackProfileOpen() =
            analytics.trackEvent(Events.PROFILE_SCREEN_OPEN)

    fun trackExit() {
        analytics.trackEvent(Events.EXIT)
    }

    fun trackFeedbackScreenOpen() {
        analytics.trackEvent(Events.FEEDBACK_SCREEN_OPEN_TAP)
    }
    /**
     * Проверяет, установлено ли на устройстве приложение, которое может открыть ссылку канала поддержки
     */
    private fun isExternalAppAvailable(context: Context, data: SupportTypeData): Boolean {
        val packageManager: PackageManager = context.getPackageManager()
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        // The cast throws if data is not ExternalAppData; getSupportTypes only passes
        // ExternalAppData entries.
        intent.setData(Uri.parse((data as ExternalAppData).url))

        // MATCH_DEFAULT_ONLY limits results to activities accepting CATEGORY_DEFAULT, which are
        // the ones an implicit startActivity with this intent could launch.
        val activities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Any resolved activity counts as available, and an empty list means the channel is left
        // out.
        return activities.firstOrNull() != null
    }
}
