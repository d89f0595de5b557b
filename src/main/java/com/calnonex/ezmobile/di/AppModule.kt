package com.calnonex.ezmobile.di

import com.calnonex.ezmobile.model.network.EZServiceManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {
    /**
     * Singleton: all injection points share one EZServiceManager instance.
     */
    @Provides
    @Singleton
    fun provideEZServiceManager(): EZServiceManager {
        return EZServiceManager()
    }
}
