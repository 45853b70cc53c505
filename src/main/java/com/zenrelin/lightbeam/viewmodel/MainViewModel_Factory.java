/*
 * Builds MainViewModel for Dagger from six providers. The constructor and create only store the
 * providers, and nothing is resolved until get(). get() pulls each dependency once, in field
 * order, and passes them by position to newInstance. Because the arguments are positional, the
 * order of the fields, the constructor parameters and the newInstance parameters must all line up
 * with the MainViewModel constructor.
 */
package com.zenrelin.lightbeam.viewmodel;

import android.app.Application;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.android.play.core.review.ReviewManager;
import com.zenrelin.lightbeam.domain.controller.FlashlightController;
import com.zenrelin.lightbeam.domain.repository.FlashlightRepository;
import com.zenrelin.lightbeam.utils.ErrorMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FlashlightRepository> flashlightRepositoryProvider;

  /**
   * The view model gets a FlashlightController alongside the repository, and
   * FlashlightRepositoryImpl_Factory also builds the repository from a FlashlightController.
   * Whether the two share one instance depends on how the controller is bound.
   */
  private final Provider<FlashlightController> flashlightControllerProvider;

  /**
   * The binding must match DataStore<Preferences> exactly, because Dagger keys on the full generic
   * type, so a DataStore of another element type does not satisfy it.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<ErrorMessageProvider> errorMessageProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FlashlightRepository> flashlightRepositoryProvider,
      Provider<FlashlightController> flashlightControllerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ErrorMessageProvider> errorMessageProvider,
      Provider<ReviewManager> reviewManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.flashlightRepositoryProvider = flashlightRepositoryProvider;
    this.flashlightControllerProvider = flashlightControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.errorMessageProvider = errorMessageProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get() resolves all six dependencies again and returns a new MainViewModel. If any
    // provider throws, no view model is created.
    return newInstance(applicationProvider.get(), flashlightRepositoryProvider.get(), flashlightControllerProvider.get(), dataStoreProvider.get(), errorMessageProvider.get(), reviewManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FlashlightRepository> flashlightRepositoryProvider,
      Provider<FlashlightController> flashlightControllerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ErrorMessageProvider> errorMessageProvider,
      Provider<ReviewManager> reviewManagerProvider) {
    return new MainViewModel_Factory(applicationProvider, flashlightRepositoryProvider, flashlightControllerProvider, dataStoreProvider, errorMessageProvider, reviewManagerProvider);
  }

  public static MainViewModel newInstance(Application application,
      FlashlightRepository flashlightRepository, FlashlightController flashlightController,
      DataStore<Preferences> dataStore, ErrorMessageProvider errorMessageProvider,
      ReviewManager reviewManager) {
    return new MainViewModel(application, flashlightRepository, flashlightController, dataStore, errorMessageProvider, reviewManager);
  }
}
