/*
 * Tells Hilt how to build the app-wide singletons. Two interfaces are bound straight to their
 * implementation classes. The screen-light controller, the widget controller, a shared coroutine
 * scope and the in-app review manager are built by hand in the companion object. Every binding is
 * installed in the singleton component and marked @Singleton, so each consumer receives the same
 * instance for the life of the application.
 */
package com.zenrelin.lightbeam.di

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenrelin.lightbeam.data.controller.FlashlightControllerImpl
import com.zenrelin.lightbeam.data.controller.ScreenLightControllerImpl
import com.zenrelin.lightbeam.data.repository.FlashlightRepositoryImpl
import com.zenrelin.lightbeam.domain.controller.FlashlightController
import com.zenrelin.lightbeam.domain.controller.ScreenLightController
import com.zenrelin.lightbeam.domain.controller.WidgetFlashlightController
import com.zenrelin.lightbeam.domain.repository.FlashlightRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    @Binds
    @Singleton
    abstract fun bindFlashlightController(
        impl: FlashlightControllerImpl
    ): FlashlightController

    @Binds
    @Singleton
    abstract fun bindFlashlightRepository(
        impl: FlashlightRepositoryImpl
    ): FlashlightRepository

    companion object {
        @Provides
        @Singleton
        fun provideScreenLightController(
            @ApplicationContext context: Context
        ): ScreenLightController {
            // Takes the application context rather than an Activity's, so this singleton keeps no
            // reference to a screen that may be destroyed.
            return ScreenLightControllerImpl(context)
        }

        @Provides
        @Singleton
        fun provideWidgetFlashlightController(
            flashlightRepository: FlashlightRepository
        ): WidgetFlashlightController {
            // Receives the FlashlightRepository bound above, so widget toggles share the app's
            // repository instance.
            return WidgetFlashlightController(flashlightRepository)
        }

        @Provides
        @Singleton
        fun provideCoroutineScope(): CoroutineScope {
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
            // scope; with no dispatcher given, launches run on Dispatchers.Default.
            return CoroutineScope(SupervisorJob())
        }

        @Provides
        @Singleton
        fun provideReviewManager(@ApplicationContext context: Context): ReviewManager {
            return ReviewManagerFactory.create(context)
        }
    }
}
