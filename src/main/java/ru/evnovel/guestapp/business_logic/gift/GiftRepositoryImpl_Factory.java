/*
 * Builds a GiftRepositoryImpl on demand for a Dagger graph: the two providers given at
 * construction are held, and each get() call pulls a fresh value from both and passes them to the
 * GiftRepositoryImpl constructor.
 */
package ru.evnovel.guestapp.business_logic.gift;

import dagger.internal.Factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.GiftApi;

public final class GiftRepositoryImpl_Factory implements Factory<GiftRepositoryImpl> {
  private final Provider<ApiHolder<GiftApi>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public GiftRepositoryImpl_Factory(
      Provider<ApiHolder<GiftApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public GiftRepositoryImpl get() {
    // Creates a new repository on every call, with no instance cached here; the providers are
    // asked in argument order, the API holder first and the user session second.
    return new GiftRepositoryImpl(apiProvider.get(), authHolderProvider.get());
  }

  public static Factory<GiftRepositoryImpl> create(
      Provider<ApiHolder<GiftApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new GiftRepositoryImpl_Factory(apiProvider, authHolderProvider);
  }
}
