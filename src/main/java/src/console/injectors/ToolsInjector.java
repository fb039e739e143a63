/*
 * Guice module that, when configured, gives Play's Config and Environment to the
 * ConfigurationFactory instance and declares no bindings of its own.
 */
package src.console.injectors;

import com.google.inject.AbstractModule;
import com.drarotro.common.utils.ConfigurationFactory;
import com.typesafe.config.Config;

import play.Environment;
import play.libs.akka.AkkaGuiceSupport;

public class ToolsInjector extends AbstractModule implements AkkaGuiceSupport {

    private final Config configuration;
    private final Environment environment;

    /**
     * Keeps the Play Environment and Config only so configure can pass them on.
     */
    public ToolsInjector(Environment environment, Config configuration) {
        this.environment = environment;
        this.configuration = configuration;
    }

    @Override
    protected void configure() {
        ConfigurationFactory configurationFactory = ConfigurationFactory.getInstance();
        configurationFactory.setEnvironnement(configuration, environment);
    }

}
