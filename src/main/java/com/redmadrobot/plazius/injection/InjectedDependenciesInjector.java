/*
 * Fills the fields of InjectedDependencies from three providers. injectMembers asks each provider
 * once and hands the value to a static setter per field, and a caller can also use that setter
 * alone with a value it already holds. The assignments go straight to the fields, so those fields
 * must stay visible to this package.
 */
package com.redmadrobot.plazius.injection;

import com.redmadrobot.auth.config.AuthConfigImpl;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.host.SessionHost;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of InjectedDependencies, which builds itself and asks the user
 * component to fill it in.
 */
public final class InjectedDependenciesInjector implements MembersInjector<InjectedDependencies> {
  private final Provider<SessionHost> sessionHostProvider;

  /**
   * Supplies the AuthConfigImpl that ends up in the eventSource field.
   */
  private final Provider<AuthConfigImpl> eventSourceProvider;

  private final Provider<UserSession> userSessionProvider;

  public InjectedDependenciesInjector(Provider<SessionHost> sessionHostProvider,
      Provider<AuthConfigImpl> eventSourceProvider, Provider<UserSession> userSessionProvider) {
    this.sessionHostProvider = sessionHostProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Gives the injector as a MembersInjector, the same as calling the constructor.
   */
  public static MembersInjector<InjectedDependencies> create(
      Provider<SessionHost> sessionHostProvider, Provider<AuthConfigImpl> eventSourceProvider,
      Provider<UserSession> userSessionProvider) {
    return new InjectedDependenciesInjector(sessionHostProvider, eventSourceProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(InjectedDependencies instance) {
    // Each call takes fresh values from the providers; whether they are shared objects depends on
    // how the providers were built.
    injectSessionHost(instance, sessionHostProvider.get());
    injectDebugAuthUseCase(instance, eventSourceProvider.get());
    injectAuthHolder(instance, userSessionProvider.get());
  }

  public static void injectSessionHost(InjectedDependencies instance, SessionHost sessionHost) {
    instance.sessionHost = sessionHost;
  }

  /**
   * The debug auth configuration goes into the eventSource field.
   */
  public static void injectDebugAuthUseCase(InjectedDependencies instance,
      AuthConfigImpl eventSource) {
    instance.eventSource = eventSource;
  }

  /**
   * The user session goes into the userSession field.
   */
  public static void injectAuthHolder(InjectedDependencies instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
