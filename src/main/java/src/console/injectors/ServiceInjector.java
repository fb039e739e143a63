/*
 * Guice module that binds each service interface to its implementation through an assisted-inject
 * factory, so code gets a service by calling the factory interface's create method with its
 * runtime arguments; OBGlobalTest, for example, passes a host context to
 * ILicenceServiceFactory.create. Every pairing goes through registerService. OBGlobal is also
 * bound as an eager singleton, so it is built as soon as the injector is created.
 */
package src.console.injectors;

import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.drarotro.easycapture.OBGlobal;
import com.drarotro.easycapture.core.facade.bean.*;
import com.drarotro.easycapture.core.services.corporate.*;
import com.drarotro.easycapture.core.services.dms.*;
import com.drarotro.easycapture.core.services.document.*;
import com.drarotro.easycapture.core.services.input.manual.*;
import com.drarotro.easycapture.core.services.license.*;
import com.drarotro.easycapture.core.services.logs.*;
import com.drarotro.easycapture.core.services.translation.*;
import com.drarotro.easycapture.core.services.user.*;

public class ServiceInjector extends AbstractModule {

    @Override
    protected void configure() {
        // Each registration needs its own factory interface: binding the same factory class twice
        // gives Guice a duplicate binding, and injector creation fails.
        registerService(IUserService.class, UserService.class, IUserServiceFactory.class);
        registerService(IOBAPIKeyService.class, OBAPIKeyService.class, IOBAPIKeyServiceFactory.class);
        registerService(ILicenceService.class, LicenceService.class, ILicenceServiceFactory.class);
        registerService(ILogService.class, LogService.class, ILogServiceFactory.class);
        registerService(IBuyerService.class, BuyerService.class, IBuyerServiceFactory.class);
        registerService(IMessagesI18n.class, MessagesI18n.class, IMessagesI18nFactory.class);
        registerService(IDMSService.class, DMSService.class, IDMSServiceFactory.class);
        registerService(IDocumentBeanService.class, DocumentBeanService.class, IDocumentBeanServiceFactory.class);
        registerService(IDocumentEditionService.class, DocumentEditionService.class, IDocumentEditionServiceFactory.class);
        registerService(IDocumentErrorService.class, DocumentErrorService.class, IDocumentErrorServiceFactory.class);
        registerService(IDocumentOutputService.class, DocumentOutputService.class, IDocumentOutputServiceFactory.class);
        registerService(IDocumentService.class, DocumentService.class, IDocumentServiceFactory.class);
        registerService(IDirectUploadAbsorptionService.class, DirectUploadAbsorptionService.class, IDirectUploadAbsorptionServiceFactory.class);
        registerService(IInvoiceWorkflowFacade.class, InvoiceWorkflowFacade.class, IInvoiceWorkflowFacadeFactory.class);

        // Eager binding means OBGlobal's constructor runs when the application starts, not when
        // something first asks for it.
        bind(OBGlobal.class).asEagerSingleton();
    }

    /**
     * T ties the implementation to its interface at compile time, but pFactory is Class<?>, so
     * Guice checks the factory's methods only when the module is installed. FactoryModuleBuilder
     * generates a factory whose methods that return pInterface build pImplementation, filling
     * assisted parameters from the call's arguments.
     */
    private <T> void registerService(Class<T> pInterface, Class<? extends T> pImplementation, Class<?> pFactory) {
        install(new FactoryModuleBuilder().implement(pInterface, pImplementation).build(pFactory));
    }
}
