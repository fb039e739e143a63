/*
 * Guice module that publishes the application configuration and two helpers. It gives Play's
 * Config and Environment to the ConfigurationFactory instance, then binds the IOBConfiguration
 * read from it. It also builds one CustomJsonMapper eagerly and binds one PDFUtils created here.
 */
package src.console.injectors;

import com.google.inject.AbstractModule;
import com.drarotro.common.utils.ConfigurationFactory;
import com.drarotro.common.utils.IOBConfiguration;
import com.drarotro.common.utils.PDFUtils;
import com.typesafe.config.Config;

import controllers.serializer.CustomJsonMapper;

import play.Environment;

public class PlayInjector extends AbstractModule {

    private final Config configuration;
    private final Environment environment;

    public PlayInjector(Environment environment, Config configuration) {
        this.environment = environment;
        this.configuration = configuration;
    }

    @Override
    protected void configure() {
        ConfigurationFactory configurationFactory = ConfigurationFactory.getInstance();
        configurationFactory.setEnvironnement(configuration, environment);
        IOBConfiguration conf = configurationFactory.getConfiguration();
        // The configuration object read above is bound as an instance, so every injection of
        // IOBConfiguration receives that same object.
        bind(IOBConfiguration.class).toInstance(conf);

        bind(CustomJsonMapper.class).asEagerSingleton();
        // Created with new during configure rather than by Guice constructor injection. Every
        // injection of PDFUtils gets this one object.
        bind(PDFUtils.class).toInstance(new PDFUtils());
    }

}
