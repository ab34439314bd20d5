/*
 * Supplies the application context, the app name string and one Navigator, all derived from the
 * Application passed to the module's constructor.
 */
package net.cyritro.payments.core.di.module

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import net.cyritro.payments.R
import net.cyritro.payments.utils.navigator.Navigator

/**
 * Provides application-wide dependencies.
 */
@Module
class CampusDigitalPaymentsModule(var application: Application) {
    @Provides
    @Singleton
    fun provideApplicationContext(): Context = application.applicationContext

    @Provides
    @Singleton
    @Named("Campus Digital Payments")
    fun provideNameApp(context: Context): String = context.getString(R.string.app_name)

    companion object {
        // Same text as the @Named literals, which repeat the string rather than reference this
        // constant, so all of them must change together.
        const val nameApp = "Campus Digital Payments"
    }

    @Provides
    @Singleton
    fun provideNavigator(): Navigator {
        return Navigator()
    }
}
