package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.usecase.compilation.CompilationUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.compilation.CompilationRepository;

public final class CompilationInteractorFactory implements Factory<CompilationUseCase> {
  private final CompilationModule module;

  private final Provider<CompilationRepository> compilationRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Holds the ResourceProvider passed as the module's third argument.
   */
  private final Provider<ResourceProvider> mapperProvider;

  /**
   * Holds the CrashReporter passed last.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  public CompilationInteractorFactory(CompilationModule module,
      Provider<CompilationRepository> compilationRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceProvider> mapperProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.compilationRepositoryProvider = compilationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapperProvider = mapperProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public CompilationUseCase get() {
    return provideCompilationInteractor();
  }

  public CompilationUseCase provideCompilationInteractor() {
    // The four providers are resolved left to right before the module is called. If the module
    // returns null, the Dagger precondition throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createCompilationUseCase(compilationRepositoryProvider.get(), analyticsProvider.get(), mapperProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor used for wiring; storing the providers here does not resolve any of them.
   */
  public static Factory<CompilationUseCase> create(CompilationModule module,
      Provider<CompilationRepository> compilationRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceProvider> mapperProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new CompilationInteractorFactory(module, compilationRepositoryProvider, analyticsProvider, mapperProvider, crashReporterProvider);
  }
}
