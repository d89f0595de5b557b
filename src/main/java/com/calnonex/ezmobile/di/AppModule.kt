/*
 * Supplies one app-wide EZServiceManager to Hilt's singleton component, so every injection point
 * shares the instance built by provideEZServiceManager.
 */
package com.calnonex.ezmobile.di

import com.calnonex.ezmobile.model.network.EZServiceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Singleton
    fun provideEZServiceManager(): EZServiceManager {
        return EZServiceManager()
    }
}
