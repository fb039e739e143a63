/*
 * Guice module that has Guice build one ExtractorsProvider when the injector is created.
 */
package src.console.injectors;

import com.google.inject.AbstractModule;
import com.drarotro.common.utils.ExtractorsProvider;

public class AppInjector extends AbstractModule {

    @Override
    protected void configure() {
        bind(ExtractorsProvider.class).asEagerSingleton();
    }

}
