/*
 * Guice module that sets up MongoDB data access. It gives Play's Config and Environment to the
 * ConfigurationFactory instance and reads the resulting IOBConfiguration. That configuration goes
 * to MongoUtil's static setters, then MongoUtil builds one MongoConnectionFactory, which is bound
 * together with three named connection settings. Next, each DAO interface is paired with its Mongo
 * implementation through an assisted-inject factory. Each factory interface is also added to a
 * Set<IOBContextDAOFactory> multibinding, so callers can inject every factory as one set.
 */
package src.console.injectors;

import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.drarotro.common.db.MongoConnectionFactory;
import com.drarotro.common.utils.ConfigurationFactory;
import com.drarotro.common.utils.IOBConfiguration;
import com.drarotro.common.utils.MongoUtil;
import com.drarotro.easycapture.core.dao.accounting.AccountDAO;
import com.drarotro.easycapture.core.dao.accounting.AccountDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryBundleDAO;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryBundleDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryDAO;
import com.drarotro.easycapture.core.dao.accounting.AccountEntryDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.AccountTemplateImportDAO;
import com.drarotro.easycapture.core.dao.accounting.AccountTemplateImportDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.AccountingTemplateExportDAO;
import com.drarotro.easycapture.core.dao.accounting.AccountingTemplateExportDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.AnalyticalBreakdownDAO;
import com.drarotro.easycapture.core.dao.accounting.AnalyticalBreakdownDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.GeneralAccountingConfigurationDAO;
import com.drarotro.easycapture.core.dao.accounting.GeneralAccountingConfigurationDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.LedgerTypeDAO;
import com.drarotro.easycapture.core.dao.accounting.LedgerTypeDAOFactory;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AccountDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AccountEntryBundleDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AccountEntryDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AccountTemplateImportDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AccountingTemplateExportDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.AnalyticalBreakdownDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.GeneralAccountingConfigurationDAOMongo;
import com.drarotro.easycapture.core.dao.accounting.mongoImpl.LedgerTypeDAOMongo;
import com.drarotro.easycapture.core.dao.bean.DMSConfigDAO;
import com.drarotro.easycapture.core.dao.bean.DMSConfigDAOFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentDetectionDao;
import com.drarotro.easycapture.core.dao.bean.DocumentDetectionDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDao;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDao;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentTypeDAO;
import com.drarotro.easycapture.core.dao.bean.DocumentTypeDAOFactory;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DMSConfigDAOMongoImpl;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DocumentBeanDaoMongo;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DocumentDetectionDaoMongo;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DocumentFileDaoMongo;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DocumentImageDaoMongo;
import com.drarotro.easycapture.core.dao.bean.mongoImpl.DocumentTypeDAOMongo;
import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAO;
import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAOFactory;
import com.drarotro.easycapture.core.dao.configuration.HostConfigurationDAOMongo;
import com.drarotro.easycapture.core.dao.connectors.ConnectorDAO;
import com.drarotro.easycapture.core.dao.connectors.ConnectorDAOFactory;
import com.drarotro.easycapture.core.dao.connectors.mongoImpl.ConnectorDAOMongo;
import com.drarotro.easycapture.core.dao.corporate.BuyerDAO;
import com.drarotro.easycapture.core.dao.corporate.BuyerDAOFactory;
import com.drarotro.easycapture.core.dao.corporate.ThirdPartDAO;
import com.drarotro.easycapture.core.dao.corporate.ThirdPartDAOFactory;
import com.drarotro.easycapture.core.dao.corporate.ThirdPartTypeDAO;
import com.drarotro.easycapture.core.dao.corporate.ThirdPartTypeDAOFactory;
import com.drarotro.easycapture.core.dao.corporate.keyword.TemplateKeywordDAO;
import com.drarotro.easycapture.core.dao.corporate.keyword.TemplateKeywordDAOFactory;
import com.drarotro.easycapture.core.dao.corporate.keyword.ThirdPartKeywordDAO;
import com.drarotro.easycapture.core.dao.corporate.keyword.ThirdPartKeywordDAOFactory;
import com.drarotro.easycapture.core.dao.corporate.keyword.mongoImpl.TemplateKeywordDAOMongo;
import com.drarotro.easycapture.core.dao.corporate.keyword.mongoImpl.ThirdPartKeywordDAOMongo;
import com.drarotro.easycapture.core.dao.corporate.mongoImpl.BuyerDAOMongo;
import com.drarotro.easycapture.core.dao.corporate.mongoImpl.ThirdPartDAOMongo;
import com.drarotro.easycapture.core.dao.corporate.mongoImpl.ThirdPartTypeDAOMongo;
import com.drarotro.easycapture.core.dao.general.AppInformationDAO;
import com.drarotro.easycapture.core.dao.general.AppInformationDAOFactory;
import com.drarotro.easycapture.core.dao.general.CounterDAO;
import com.drarotro.easycapture.core.dao.general.CounterDAOFactory;
import com.drarotro.easycapture.core.dao.general.mongoImpl.AppInformationDAOmongoImpl;
import com.drarotro.easycapture.core.dao.general.mongoImpl.CounterDAOMongoImpl;
import com.drarotro.easycapture.core.dao.instanceconfiguration.IInstanceConfigurationDAO;
import com.drarotro.easycapture.core.dao.instanceconfiguration.InstanceConfigurationDAO;
import com.drarotro.easycapture.core.dao.licence.LicencesInfoDAO;
import com.drarotro.easycapture.core.dao.licence.LicencesInfoDAOFactory;
import com.drarotro.easycapture.core.dao.licence.mongoImpl.LicencesInfoDAOMongoImpl;
import com.drarotro.easycapture.core.dao.logs.ChecksumNodeDAO;
import com.drarotro.easycapture.core.dao.logs.ChecksumNodeDAOFactory;
import com.drarotro.easycapture.core.dao.logs.LogDAO;
import com.drarotro.easycapture.core.dao.logs.LogDAOFactory;
import com.drarotro.easycapture.core.dao.logs.mongoImpl.ChecksumNodeDAOMongoImpl;
import com.drarotro.easycapture.core.dao.logs.mongoImpl.LogDAOMongoImpl;
import com.drarotro.easycapture.core.dao.mongoDAO.IOBContextDAOFactory;
import com.drarotro.easycapture.core.dao.template.AssociatedTemplateDAO;
import com.drarotro.easycapture.core.dao.template.AssociatedTemplateDAOFactory;
import com.drarotro.easycapture.core.dao.template.GenericBuyerTemplateDAO;
import com.drarotro.easycapture.core.dao.template.GenericBuyerTemplateDAOFactory;
import com.drarotro.easycapture.core.dao.template.GenericThirdPartTemplateDAO;
import com.drarotro.easycapture.core.dao.template.GenericThirdPartTemplateDAOFactory;
import com.drarotro.easycapture.core.dao.template.TemplateIndexDao;
import com.drarotro.easycapture.core.dao.template.TemplateIndexDaoFactory;
import com.drarotro.easycapture.core.dao.template.TypeIndexModelDAO;
import com.drarotro.easycapture.core.dao.template.TypeIndexModelDAOFactory;
import com.drarotro.easycapture.core.dao.template.mongoImpl.AssociatedTemplateDAOMongoImpl;
import com.drarotro.easycapture.core.dao.template.mongoImpl.GenericBuyerTemplateDAOMongoImpl;
import com.drarotro.easycapture.core.dao.template.mongoImpl.GenericThirdPartTemplateDAOMongoImpl;
import com.drarotro.easycapture.core.dao.template.mongoImpl.TemplateIndexDaoMongoImpl;
import com.drarotro.easycapture.core.dao.template.mongoImpl.TypeIndexModelDAOMongoImpl;
import com.drarotro.easycapture.core.dao.template.mongoImpl.transcod.OverrideTranscodValueDAOMongo;
import com.drarotro.easycapture.core.dao.template.mongoImpl.transcod.TranscodValueDAOMongo;
import com.drarotro.easycapture.core.dao.template.transcod.OverrideTranscodValueDAO;
import com.drarotro.easycapture.core.dao.template.transcod.OverrideTranscodValueDAOFactory;
import com.drarotro.easycapture.core.dao.template.transcod.TranscodValueDAO;
import com.drarotro.easycapture.core.dao.template.transcod.TranscodValueDAOFactory;
import com.drarotro.easycapture.core.dao.user.GroupDAO;
import com.drarotro.easycapture.core.dao.user.GroupDAOFactory;
import com.drarotro.easycapture.core.dao.user.OBAPIKeyDAO;
import com.drarotro.easycapture.core.dao.user.OBAPIKeyDAOFactory;
import com.drarotro.easycapture.core.dao.user.UserDAO;
import com.drarotro.easycapture.core.dao.user.UserDAOFactory;
import com.drarotro.easycapture.core.dao.user.mongoImpl.GroupDAOmongoImpl;
import com.drarotro.easycapture.core.dao.user.mongoImpl.OBAPIKeyDAOmongoImpl;
import com.drarotro.easycapture.core.dao.user.mongoImpl.UserDAOmongoImpl;
import com.typesafe.config.Config;

import play.Environment;

public class DatabaseInjector extends AbstractModule {

    /**
     * Play configuration passed in at construction. Here it is used only to seed
     * ConfigurationFactory and MongoUtil.
     */
    private final Config configuration;
    private final Environment environment;
    /**
     * Set binder for IOBContextDAOFactory. It stays null until configure creates it, and
     * registerDAO dereferences it, so registerDAO must not be called before that assignment.
     */
    private Multibinder<IOBContextDAOFactory> daoMultiBinder;

    /**
     * Takes the Play Environment and Config pair, the constructor shape Play's Guice loader can
     * call when it instantiates an enabled module.
     */
    public DatabaseInjector(Environment environment, Config configuration) {
        this.environment = environment;
        this.configuration = configuration;
    }

    /**
     * Guice calls this while building the injector. It resolves bindings only after all modules
     * are configured, so the order of the bind calls here does not change what gets injected.
     * Order does matter in three places: setup before getConfiguration, the MongoUtil setters
     * before createMongoFactory, and the multibinder before registerDAO.
     */
    @Override
    protected void configure() {
        // The Config and Environment are passed in before getConfiguration, so the configuration
        // read next is produced after this module's values have been supplied.
        ConfigurationFactory configurationFactory = ConfigurationFactory.getInstance();
        configurationFactory.setEnvironnement(configuration, environment);
        IOBConfiguration conf = configurationFactory.getConfiguration();

        // These static setters run before createMongoFactory, so any MongoUtil state they fill is
        // already in place when the connection factory is built below.
        MongoUtil.setConfiguration(conf);
        MongoUtil.setPlayConfiguration(configuration);
        MongoUtil.setEnvironment(environment);

        // Built immediately during configure, not lazily by Guice. An exception thrown here stops
        // configure, and the injector cannot be created.
        MongoConnectionFactory connexionFactory = MongoUtil.createMongoFactory(conf);
        // Binds the URL setting under the key @Named("tools.data.mongodb.url") String. The value
        // is read once here, so later changes to the configuration are not seen by anything that
        // injected it.
        bind(String.class).annotatedWith(Names.named("tools.data.mongodb.url")).toInstance(conf.getString("tools.data.mongodb.url"));
        // getInt's result is boxed and bound under an Integer key with the port name. As with the
        // URL, the number is fixed at the value read during configure.
        bind(Integer.class).annotatedWith(Names.named("tools.data.mongodb.port")).toInstance(conf.getInt("tools.data.mongodb.port"));
        // Protocol string bound the same way as the URL, under its own @Named key.
        bind(String.class).annotatedWith(Names.named("tools.data.mongodb.protocol")).toInstance(conf.getString("tools.data.mongodb.protocol"));

        // toInstance makes every injection of MongoConnectionFactory receive this one object built
        // above, not a new one per injection point.
        bind(MongoConnectionFactory.class).toInstance(connexionFactory);

        // Requested through its interface, the InstanceConfigurationDAO is created once, when the
        // injector is built. Any dependency it declares must therefore be bindable at startup, not
        // on first use.
        bind(IInstanceConfigurationDAO.class).to(InstanceConfigurationDAO.class).asEagerSingleton();

        // Must come before the first registerDAO call, which adds bindings to this set binder. The
        // injected Set<IOBContextDAOFactory> ends up with one factory per registerDAO call below.
        daoMultiBinder = Multibinder.newSetBinder(binder(), IOBContextDAOFactory.class);

        // Each call pairs an interface, its Mongo implementation and its factory. For example,
        // UserDAO, UserDAOmongoImpl and UserDAOFactory: injecting UserDAOFactory gives a generated
        // factory whose methods returning UserDAO construct UserDAOmongoImpl, passing the factory
        // method's arguments to its assisted constructor parameters. UserDAOFactory also becomes
        // one element of the multibound set.
        registerDAO(DocumentBeanDao.class, DocumentBeanDaoMongo.class, DocumentBeanDaoFactory.class);
        registerDAO(DocumentFileDao.class, DocumentFileDaoMongo.class, DocumentFileDaoFactory.class);
        registerDAO(DocumentImageDao.class, DocumentImageDaoMongo.class, DocumentImageDaoFactory.class);
        registerDAO(DMSConfigDAO.class, DMSConfigDAOMongoImpl.class, DMSConfigDAOFactory.class);
        registerDAO(UserDAO.class, UserDAOmongoImpl.class, UserDAOFactory.class);
        registerDAO(OBAPIKeyDAO.class, OBAPIKeyDAOmongoImpl.class, OBAPIKeyDAOFactory.class);
        registerDAO(LogDAO.class, LogDAOMongoImpl.class, LogDAOFactory.class);
        registerDAO(ChecksumNodeDAO.class, ChecksumNodeDAOMongoImpl.class, ChecksumNodeDAOFactory.class);
        registerDAO(GroupDAO.class, GroupDAOmongoImpl.class, GroupDAOFactory.class);
        registerDAO(DocumentDetectionDao.class, DocumentDetectionDaoMongo.class, DocumentDetectionDaoFactory.class);
        registerDAO(ThirdPartTypeDAO.class, ThirdPartTypeDAOMongo.class, ThirdPartTypeDAOFactory.class);
        registerDAO(DocumentTypeDAO.class, DocumentTypeDAOMongo.class, DocumentTypeDAOFactory.class);
        registerDAO(LedgerTypeDAO.class, LedgerTypeDAOMongo.class, LedgerTypeDAOFactory.class);
        registerDAO(TranscodValueDAO.class, TranscodValueDAOMongo.class, TranscodValueDAOFactory.class);

        // Guice keeps the multibound set in binding order, so the sequence of these calls is the
        // order in which code iterating over Set<IOBContextDAOFactory> meets the factories.
        registerDAO(GeneralAccountingConfigurationDAO.class, GeneralAccountingConfigurationDAOMongo.class, GeneralAccountingConfigurationDAOFactory.class);
        registerDAO(LicencesInfoDAO.class, LicencesInfoDAOMongoImpl.class, LicencesInfoDAOFactory.class);
        registerDAO(AppInformationDAO.class, AppInformationDAOmongoImpl.class, AppInformationDAOFactory.class);
        registerDAO(CounterDAO.class, CounterDAOMongoImpl.class, CounterDAOFactory.class);
        registerDAO(ConnectorDAO.class, ConnectorDAOMongo.class, ConnectorDAOFactory.class);
        registerDAO(AccountDAO.class, AccountDAOMongo.class, AccountDAOFactory.class);
        registerDAO(AccountEntryBundleDAO.class, AccountEntryBundleDAOMongo.class, AccountEntryBundleDAOFactory.class);
        registerDAO(OverrideTranscodValueDAO.class, OverrideTranscodValueDAOMongo.class, OverrideTranscodValueDAOFactory.class);
        registerDAO(AccountTemplateImportDAO.class, AccountTemplateImportDAOMongo.class, AccountTemplateImportDAOFactory.class);
        registerDAO(AccountingTemplateExportDAO.class, AccountingTemplateExportDAOMongo.class, AccountingTemplateExportDAOFactory.class);
        registerDAO(AccountEntryDAO.class, AccountEntryDAOMongo.class, AccountEntryDAOFactory.class);
        registerDAO(AnalyticalBreakdownDAO.class, AnalyticalBreakdownDAOMongo.class, AnalyticalBreakdownDAOFactory.class);
        registerDAO(BuyerDAO.class, BuyerDAOMongo.class, BuyerDAOFactory.class);
        registerDAO(ThirdPartDAO.class, ThirdPartDAOMongo.class, ThirdPartDAOFactory.class);
        registerDAO(ThirdPartKeywordDAO.class, ThirdPartKeywordDAOMongo.class, ThirdPartKeywordDAOFactory.class);
        registerDAO(TemplateKeywordDAO.class, TemplateKeywordDAOMongo.class, TemplateKeywordDAOFactory.class);

        // Template DAOs are registered the same way. Each implementation's assisted constructor
        // must match its factory's method parameters, or Guice reports an error while building the
        // injector.
        registerDAO(AssociatedTemplateDAO.class, AssociatedTemplateDAOMongoImpl.class, AssociatedTemplateDAOFactory.class);
        registerDAO(GenericBuyerTemplateDAO.class, GenericBuyerTemplateDAOMongoImpl.class, GenericBuyerTemplateDAOFactory.class);
        registerDAO(GenericThirdPartTemplateDAO.class, GenericThirdPartTemplateDAOMongoImpl.class, GenericThirdPartTemplateDAOFactory.class);
        registerDAO(TemplateIndexDao.class, TemplateIndexDaoMongoImpl.class, TemplateIndexDaoFactory.class);
        registerDAO(TypeIndexModelDAO.class, TypeIndexModelDAOMongoImpl.class, TypeIndexModelDAOFactory.class);
        // The last registration. A new DAO needs one more call here, naming its interface, Mongo
        // implementation and factory interface in that order.
        registerDAO(HostConfigurationDAO.class, HostConfigurationDAOMongo.class, HostConfigurationDAOFactory.class);
    }

    /**
     * Raw Class parameters let one helper serve every DAO. The compiler does not check that
     * implClazz implements iClazz or that iFactoryClazz extends IOBContextDAOFactory, so each call
     * must keep that pairing correct by hand.
     */
    private void registerDAO(Class iClazz, Class implClazz, Class iFactoryClazz) {
        // Installs an assisted-inject module in which the factory's methods returning iClazz are
        // implemented by constructing implClazz. This module is what makes iFactoryClazz itself
        // injectable.
        install(new FactoryModuleBuilder().implement(iClazz, implClazz).build(iFactoryClazz));
        // Links a new set element to the factory interface. The element is resolved through the
        // factory binding installed on the previous line, so without that install the set entry
        // would have nothing to build.
        daoMultiBinder.addBinding().to(iFactoryClazz);
    }
}
