/*
 * Guice module for the actor layer. It logs a start line and gives Play's Config and Environment
 * to the ConfigurationFactory instance. It then binds the typed Akka reference ActorRef<OBCommand>
 * to whatever CaptureActorManagerProvider returns, as an eager singleton.
 */
package src.console.injectors;

import akka.actor.typed.ActorRef;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.drarotro.common.utils.ConfigurationFactory;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.core.actors.CaptureActorManagerProvider;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.typesafe.config.Config;

import play.Environment;
import play.libs.akka.AkkaGuiceSupport;

public class ActorInjector extends AbstractModule implements AkkaGuiceSupport {

    private final OBLogger logger;
    private final Config configuration;
    private final Environment environment;

    public ActorInjector(Environment environment, Config configuration) {
        this.environment = environment;
        this.configuration = configuration;
        this.logger = new OBLogger(ActorInjector.class);
    }

    @Override
    protected void configure() {
        logger.info("Start init Actor Injector");

        // setEnvironnement runs inside configure. Guice finishes configuring every module before
        // it calls eager providers, so this runs before the provider bound below is invoked.
        ConfigurationFactory configurationFactory = ConfigurationFactory.getInstance();
        configurationFactory.setEnvironnement(configuration, environment);

        // The anonymous TypeLiteral subclass keeps the generic argument, so the key is
        // ActorRef<OBCommand> and not a raw ActorRef. Injection points must request exactly that
        // type. Because of asEagerSingleton, the provider runs once while the injector is built,
        // and that single reference is shared.
        bind(new TypeLiteral<ActorRef<OBCommand>>(){}).toProvider(CaptureActorManagerProvider.class).asEagerSingleton();

    }

}
