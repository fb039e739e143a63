package src.console.injectors;

import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.drarotro.easycapture.OBGlobal;
import com.drarotro.easycapture.core.facade.bean.IInvoiceWorkflowFacade;
import com.drarotro.easycapture.core.facade.bean.IInvoiceWorkflowFacadeFactory;
import com.drarotro.easycapture.core.facade.bean.InvoiceWorkflowFacade;
import com.drarotro.easycapture.core.services.corporate.BuyerService;
import com.drarotro.easycapture.core.services.corporate.IBuyerService;
import com.drarotro.easycapture.core.services.corporate.IBuyerServiceFactory;
import com.drarotro.easycapture.core.services.dms.DMSService;
import com.drarotro.easycapture.core.services.dms.IDMSService;
import com.drarotro.easycapture.core.services.dms.IDMSServiceFactory;
import com.drarotro.easycapture.core.services.document.DocumentBeanService;
import com.drarotro.easycapture.core.services.document.DocumentEditionService;
import com.drarotro.easycapture.core.services.document.DocumentErrorService;
import com.drarotro.easycapture.core.services.document.DocumentOutputService;
import com.drarotro.easycapture.core.services.document.DocumentService;
import com.drarotro.easycapture.core.services.document.IDocumentBeanService;
import com.drarotro.easycapture.core.services.document.IDocumentBeanServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentEditionService;
import com.drarotro.easycapture.core.services.document.IDocumentEditionServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentErrorService;
import com.drarotro.easycapture.core.services.document.IDocumentErrorServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentOutputService;
import com.drarotro.easycapture.core.services.document.IDocumentOutputServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentService;
import com.drarotro.easycapture.core.services.document.IDocumentServiceFactory;
import com.drarotro.easycapture.core.services.input.manual.DirectUploadAbsorptionService;
import com.drarotro.easycapture.core.services.input.manual.IDirectUploadAbsorptionService;
import com.drarotro.easycapture.core.services.input.manual.IDirectUploadAbsorptionServiceFactory;
import com.drarotro.easycapture.core.services.license.ILicenceService;
import com.drarotro.easycapture.core.services.license.ILicenceServiceFactory;
import com.drarotro.easycapture.core.services.license.LicenceService;
import com.drarotro.easycapture.core.services.logs.ILogService;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.logs.LogService;
import com.drarotro.easycapture.core.services.translation.IMessagesI18n;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.easycapture.core.services.translation.MessagesI18n;
import com.drarotro.easycapture.core.services.user.IOBAPIKeyService;
import com.drarotro.easycapture.core.services.user.IOBAPIKeyServiceFactory;
import com.drarotro.easycapture.core.services.user.IUserService;
import com.drarotro.easycapture.core.services.user.IUserServiceFactory;
import com.drarotro.easycapture.core.services.user.OBAPIKeyService;
import com.drarotro.easycapture.core.services.user.UserService;

/**
 * Binds one assisted-inject factory per service, and starts OBGlobal with the injector.
 */
public class ServiceInjector extends AbstractModule {

    @Override
    protected void configure() {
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

        bind(OBGlobal.class).asEagerSingleton();
    }

    private <T> void registerService(Class<T> pInterface, Class<? extends T> pImplementation, Class<?> pFactory) {
        install(new FactoryModuleBuilder().implement(pInterface, pImplementation).build(pFactory));
    }
}
