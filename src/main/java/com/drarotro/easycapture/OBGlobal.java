/*
 * Runs the capture server's startup and shutdown work. On construction it deletes capture temp
 * files, records whether the JVM is 64-bit, selects the KCMS color provider and schedules the
 * daily birth-date and licence checks through the actor. Then, for each host context, it asks the
 * actor to refresh input and repairs documents left over from the previous run. A lifecycle stop
 * hook purges each context's log service and deletes the temp files again. All of this happens
 * inside the constructor, in that order, on the injecting thread.
 */
package com.drarotro.easycapture;

import akka.actor.typed.ActorRef;

import com.drarotro.common.utils.file.OBFileUtil;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.context.input.RefreshInputCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.actors.scheduled.ScheduledID;
import com.drarotro.easycapture.core.actors.scheduled.command.RepeatScheduledCommand;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.part.Buyer;
import com.drarotro.easycapture.core.services.license.ILicenceService;
import com.drarotro.easycapture.core.services.license.ILicenceServiceFactory;
import com.drarotro.easycapture.core.services.logs.ILogService;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import play.Logger;
import play.inject.ApplicationLifecycle;

public class OBGlobal {

    private final DocumentBeanDaoFactory documentBeanDaoFactory;
    private final OBContextManager contextManager;
    private final ILicenceServiceFactory licencesFactory;

    /**
     * Single actor that receives every command sent from here: input refreshes, repeated schedules
     * and document interpretation requests.
     */
    private final ActorRef<OBCommand> captureActorSystem;


    private static final Logger.ALogger logger = Logger.of(OBGlobal.class);


    @Inject
    public OBGlobal(ApplicationLifecycle pLifecycle,
                    ILogServiceFactory logServiceFactory,
                    DocumentBeanDaoFactory pDocumentBeanDaoFactory,
                    OBContextManager pOBContextManager,
                    ILicenceServiceFactory pILicenceServiceFactory,
                    ActorRef<OBCommand> captureActorSystem
    ) {
        this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
        this.contextManager = pOBContextManager;
        this.licencesFactory = pILicenceServiceFactory;
        this.captureActorSystem = captureActorSystem;

        logger.debug("On Start");
        // Remove ScanServer Temp files
        OBFileUtil.removeCaptureTemp();

        // --- Check if JRE is 32 bit or 64 bit
        checkJVMCompatibility();

        initJava();


        startRunners();


        // The same iterable is reused by the stop hook below to purge the log service of each
        // context.
        Iterable<HostContext> hostContexts = contextManager.getAllContext();

        // The input refresh is only told to the actor, so it runs asynchronously, while
        // checkDocuments runs synchronously before the constructor returns.
        hostContexts.forEach(h -> {
            // Start Input scanner for all activated contexts
            captureActorSystem.tell(new RefreshInputCommand(h));
            //Manage documents
            checkDocuments(h);
        });

        // Returns an already completed future, so shutdown waits only for the synchronous purge
        // and temp deletion done inside the hook.
        pLifecycle.addStopHook(() -> {
            hostContexts.forEach(h -> {
                logServiceFactory.create(h).purgeLogService();
            });

            logger.debug("Delete temp files");
            // Remove ScanServer Temp files
            OBFileUtil.removeCaptureTemp();

            logger.debug("On Stop");
            return CompletableFuture.completedFuture(null);

        });

    }


    /**
     * Check JVM Compatibility
     */
    private void checkJVMCompatibility() {

        String jvmModel = System.getProperty("sun.arch.data.model");
        // A missing property gives null, and equalsIgnoreCase then returns false, so such a JVM is
        // treated as not 64-bit.
        contextManager.setJvm64("64".equalsIgnoreCase(jvmModel));

    }

    // Select the KCMS color management provider
    private void initJava() {
        System.setProperty("sun.java2d.cmm", "sun.java2d.cmm.kcms.KcmsServiceProvider");
    }


    /**
     * start scheduled Actor for some events
     */
    private void startRunners() {
        // Checking Birthdate every day just after midnight
        // Get current Date Time
        Calendar date = new GregorianCalendar();
        long today = date.getTimeInMillis();
        // Set time to 00:00:42.000
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 42);
        date.set(Calendar.MILLISECOND, 0);
        // The time fields are set before adding one day, so the target is always tomorrow at
        // 00:00:42. For example, at 22:30:00 the delay is 5,442,000 ms, and integer division logs
        // it as 90 minutes.
        date.add(Calendar.DATE, 1); // Tomorrow just after midnight
        long tomorrowMidnight = date.getTimeInMillis();

        logger.info("Scheduler trigger in : " + ((tomorrowMidnight - today) / 60000) + " minutes");
        // The first run comes after the computed delay, and later runs follow every day at that
        // time.
        captureActorSystem.tell(new RepeatScheduledCommand(null,
                ScheduledID.CHECK_BIRHTDATE,
                Duration.ofMillis(tomorrowMidnight - today),
                Duration.ofDays(1), // Repeat every day
                this::handleOnBirthDate));

        // Check Licences For alert Messages
        captureActorSystem.tell(new RepeatScheduledCommand(null,
                ScheduledID.CHECK_LICENCES,
                Duration.ZERO, // Start now
                Duration.ofDays(1),
                this::handleCheckLicences));

        // Manage birth date now
        handleOnBirthDate();
    }


    /**
     * Scheduled daily callback that fans the licence check out to every context returned at the
     * time of each run.
     */
    private void handleCheckLicences() {
        if (contextManager != null) {
            contextManager.getAllContext().forEach(this::handleCheckLicences);
        }
    }

    private void handleCheckLicences(HostContext pContext) {
        if (licencesFactory != null) {
            ILicenceService licenceService = licencesFactory.create(pContext);
            licenceService.checkLicences();

        }
    }


    /**
     * Handle on birth date service
     */
    private void handleOnBirthDate() {
        if (contextManager != null) {
            contextManager.getAllContext().forEach(this::handleOnBirthDate);
        }
    }


    /**
     * handle birth date for all context
     *
     * @param pContext current Host Context
     */
    private void handleOnBirthDate(HostContext pContext) {
        // The exception is caught per context, so one failing context does not stop the birth-date
        // reset for the remaining contexts.
        if (licencesFactory != null) {
            try {
                ILicenceService licenceService = licencesFactory.create(pContext);
                licenceService.resetLicenceOnBirthDate();
            } catch (Exception e) {
                logger.error("Can not get Licenses Information", e);
            }
        }
    }


    /**
     * Handling Documents when opening program
     */
    private void checkDocuments(HostContext pHostContext) {

        // Release all lock documents
        unlockDocuments(pHostContext);

        //restart document in reinterpretation
        restartDocumentReinterpretation(pHostContext);

        // Put all documents with unknown document state in Error
        putInvalideDocumentStateInError(pHostContext);
    }

    /**
     * Put all documents with unknown document state in Error
     */
    private void putInvalideDocumentStateInError(HostContext pHostContext) {
        // Returns the number of documents moved to error, which is only logged.
        int docPutInError = documentBeanDaoFactory.create(pHostContext).pushInvalidDocumentStateInError();
        logger.info("Documents put in error because of invalid state:" + docPutInError);
    }

    /**
     * Unlock all documents when capture restart
     */
    private void unlockDocuments(HostContext pHostContext) {
        logger.info("Unlock documents");
        // Runs before restartDocumentReinterpretation in checkDocuments, so the locks that step
        // sets afterwards are not released by this call.
        int unlocked = documentBeanDaoFactory.create(pHostContext).unlockDocuments();
        logger.info("Documents Unlocked : " + unlocked);
    }

    /**
     * When capture Crashed during reinterpretation
     * Start Reinterpretation commapnd foR all document on RE_INTERPRETATION Status
     * @param pHostContext
     */
    private void restartDocumentReinterpretation(HostContext pHostContext) {

        logger.info("Restart documents in reinterpretation");

        // Both lists collect document ids only for the counts logged at the end.
        ArrayList<String> reinterpretation = new ArrayList<>();
        ArrayList<String> resetStatus = new ArrayList<>();

        // One DAO instance is used both to read the documents in reinterpretation and to save each
        // one back.
        DocumentBeanDao documentBeanDao = documentBeanDaoFactory.create(pHostContext);
        Iterable<DocumentBean> beanIterable = documentBeanDao.getDocumentOnReinterpretation();
        if (beanIterable != null) {
            beanIterable.forEach(bean -> {
                // Check that buyer exist, If no why we are on reInterpretation Status ???
                Buyer buyer = bean.getBuyer();
                // A document with a buyer is reinterpreted. One without a buyer is not requeued:
                // its state is set to WORKFLOW_DONE and it is saved with save instead of
                // saveWithoutRpage.
                if (buyer != null) {
                    // The document is locked under the SYSTEM_CAPTURE_SERVER user and saved before
                    // the command is sent, so the lock is already stored when the actor starts
                    // interpreting.
                    bean.setLocked(true);
                    bean.setUserEditingID("SYSTEM_CAPTURE_SERVER");
                    bean.setUserEditingIDUser(null);
                    bean.setUserEditingName("SYSTEM_CAPTURE_SERVER");
                    documentBeanDao.saveWithoutRpage(bean);
                    captureActorSystem.tell(new InterpretDocumentCommand(pHostContext,
                            HeavyTaskPriority.NORMAL,
                            null,
                            bean, true));
                    reinterpretation.add(bean.getIdString());
                } else {
                    bean.setState(DocumentState.WORKFLOW_DONE);
                    documentBeanDao.save(bean);
                    resetStatus.add(bean.getIdString());
                }
            });

            // These counts are logged only when the DAO returned a non-null iterable. With null,
            // nothing is restarted and nothing is logged beyond the opening message.
            logger.info("Document reInterpretation Restart : " + reinterpretation.size());
            logger.info("Document reInterpretation reset Status : " + resetStatus.size());

        }

    }

}
