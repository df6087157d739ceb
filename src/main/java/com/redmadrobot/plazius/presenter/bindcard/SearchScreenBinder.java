/*
 * Gives a BindCardPresenter its card-binding use case, plus a ResourceProvider stored as
 * navigator. injectMembers reads each provider once per call and assigns the values through static
 * setters.
 */
package com.redmadrobot.plazius.presenter.bindcard;

import dagger.MembersInjector;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.cardbind.BindCardUseCase;

import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter;
public final class SearchScreenBinder implements MembersInjector<BindCardPresenter> {

  private final javax.inject.Provider<BindCardUseCase> getBindCardUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> navigatorProvider;

  public SearchScreenBinder(javax.inject.Provider<BindCardUseCase> getBindCardUseCaseProvider, javax.inject.Provider<ResourceProvider> navigatorProvider) {
    this.getBindCardUseCaseProvider = getBindCardUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BindCardPresenter instance) {
    injectPlaceBooking(instance, getBindCardUseCaseProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

    /**
     * BindCardPresenter lives in another package. The bindCardUseCase and navigator fields it
     * writes must therefore be public for these direct assignments to compile.
     */
    public static void injectPlaceBooking(BindCardPresenter instance, BindCardUseCase getBindCardUseCase) {
        instance.bindCardUseCase = getBindCardUseCase;
    }
    
    public static void injectNavigator(BindCardPresenter instance, ResourceProvider navigator) {
        instance.navigator = navigator;
    }
}
