/*
 * Keeps the two providers it is built with, from the constructor or create, and passes their
 * values to AbonementRepositoryImpl's constructor in the order API holder, then user session.
 */
package ru.evnovel.guestapp.business_logic.abonement;

import dagger.internal.Factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.AbonementApi;

/**
 * Builds a new AbonementRepositoryImpl on every get(); no instance is cached here, so any sharing
 * depends on how the component wraps this factory.
 */
public final class AbonementRepositoryImpl_Factory implements Factory<AbonementRepositoryImpl> {
  /**
   * Supplies the ApiHolder of AbonementApi handed to the repository as its first argument.
   */
  private final Provider<ApiHolder<AbonementApi>> apiProvider;

  /**
   * Supplies the UserSession the repository receives as its second argument.
   */
  private final Provider<UserSession> authHolderProvider;

  public AbonementRepositoryImpl_Factory(
      Provider<ApiHolder<AbonementApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public AbonementRepositoryImpl get() {
    // Both providers are resolved on each call, so a scoped or unscoped binding upstream decides
    // whether the repository gets a fresh session holder.
    return new AbonementRepositoryImpl(apiProvider.get(), authHolderProvider.get());
  }

  /**
   * Static entry that only wraps the constructor; the providers are not checked for null here.
   */
  public static Factory<AbonementRepositoryImpl> create(
      Provider<ApiHolder<AbonementApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new AbonementRepositoryImpl_Factory(apiProvider, authHolderProvider);
  }
}
