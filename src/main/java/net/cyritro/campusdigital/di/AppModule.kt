package net.cyritro.campusdigital.di

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.AccessHIDManagerImp

/**
 * One AccessHIDManager for the whole app, so the Application, Home and the HID screens share the
 * SDK state it keeps.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideAccessControlManager(): AccessHIDManager = AccessHIDManagerImp()

    @Provides
    fun provideNameApp(context: Context): String = context.getString(R.string.app_name)

    /**
     * The plain Context that NetworkModule and the app-name binding take is the Application.
     */
    @Provides
    @Singleton
    fun providesContext(application: Application): Context = application
}
