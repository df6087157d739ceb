/*
 * Supplies a PromocodeCampaignsUseCase built by
 * EnterPromocodeModule.providePromocodeCampaignsUseCase. Its inputs are the promocode repository,
 * a CampaignApi and an OrganizationWalletApi, each held behind a Provider. It shares the
 * repository type with the use-case factory in the same package. Nothing is stored between calls,
 * so each get() queries all three providers again and invokes the module once more.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory implements Factory<PromocodeCampaignsUseCase> {
  private final EnterPromocodeModule module;

  private final Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider;

  private final Provider<CampaignApi> campaignsRepositoryProvider;

  private final Provider<OrganizationWalletApi> organizationRepositoryProvider;

  public EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory(EnterPromocodeModule module,
      Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
      Provider<CampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationRepositoryProvider) {
    this.module = module;
    this.enterPromocodeRepositoryProvider = enterPromocodeRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public PromocodeCampaignsUseCase get() {
    // The arguments are resolved in order: repository, campaign API, then wallet API. Any
    // exception from a provider propagates unchanged. A null result from the module fails here
    // with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.providePromocodeCampaignsUseCase(enterPromocodeRepositoryProvider.get(), campaignsRepositoryProvider.get(), organizationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same job as the constructor. Because it performs no argument
   * checks, a null provider surfaces only as a NullPointerException when get() runs.
   */
  public static Factory<PromocodeCampaignsUseCase> create(EnterPromocodeModule module,
      Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
      Provider<CampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationRepositoryProvider) {
    return new EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory(module, enterPromocodeRepositoryProvider, campaignsRepositoryProvider, organizationRepositoryProvider);
  }
}
