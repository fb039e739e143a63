/*
 * Top actor of the capture work: it spawns one heavy-task child that receives every heavy command,
 * runs repeating tasks from its timer scheduler, scans each host's input folder every five seconds
 * and tracks streaming gateways. Handlers run one message at a time, so timers and the gateway map
 * need no locking. Timer keys come from scheduled IDs and domains alike, so a scheduled ID equal
 * to a domain replaces that domain's scan.
 */
package com.drarotro.easycapture.core.actors;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Behavior;
import akka.actor.typed.MailboxSelector;
import akka.actor.typed.Terminated;
import akka.actor.typed.javadsl.AbstractBehavior;
import akka.actor.typed.javadsl.ActorContext;
import akka.actor.typed.javadsl.Behaviors;
import akka.actor.typed.javadsl.Receive;
import akka.actor.typed.javadsl.TimerScheduler;
import akka.stream.javadsl.Flow;
import akka.stream.javadsl.Source;
import akka.stream.typed.javadsl.ActorSink;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.context.gateway.GatewayActor;
import com.drarotro.easycapture.core.actors.context.gateway.command.GatewayCreateActorCommand;
import com.drarotro.easycapture.core.actors.context.gateway.command.GatewayGetInstances;
import com.drarotro.easycapture.core.actors.context.gateway.response.GatewayActorCreatedResponse;
import com.drarotro.easycapture.core.actors.context.input.RefreshInputCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskActor;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentsCommand;
import com.drarotro.easycapture.core.actors.scheduled.command.RepeatScheduledCommand;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.services.input.manual.IDirectUploadAbsorptionServiceFactory;
import com.google.inject.Injector;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class CaptureActor extends AbstractBehavior<OBCommand> {

    /**
     * Message the timers send to this actor, so a scheduled Runnable runs inside the actor rather
     * than on a timer thread.
     */
    private static final class RunScheduledTask implements OBCommand {

        private final Runnable task;

        private RunScheduledTask(Runnable pTask) {
            this.task = pTask;
        }
    }

    private final OBLogger logger = new OBLogger(CaptureActor.class);
    private final TimerScheduler<OBCommand> timers;
    private final Injector injector;
    private final ActorRef<OBCommand> heavyTaskActor;

    private CaptureActor(ActorContext<OBCommand> pContext, TimerScheduler<OBCommand> pTimers, Injector pInjector) {
        super(pContext);
        this.timers = pTimers;
        this.injector = pInjector;
        // Spawned once, so all heavy tasks pass through a single actor and run one after another,
        // using the mailbox configured at "capture.heavy-task-mailbox".
        this.heavyTaskActor = pContext.spawn(HeavyTaskActor.create(pInjector), "heavy-task", MailboxSelector.fromConfig("capture.heavy-task-mailbox"));
    }

    public static Behavior<OBCommand> create(Injector pInjector) {
        // withTimers gives a scheduler tied to this actor; its timers stop when the actor stops.
        return Behaviors.setup(context -> Behaviors.withTimers(timers -> new CaptureActor(context, timers, pInjector)));
    }

    @Override
    public Receive<OBCommand> createReceive() {
        return newReceiveBuilder()
                .onMessage(RepeatScheduledCommand.class, this::onRepeatScheduled)
                .onMessage(RunScheduledTask.class, this::onRunScheduledTask)
                .onMessage(HeavyTaskCommand.class, this::onHeavyTask)
                .onMessage(RefreshInputCommand.class, this::onRefreshInput)
                .onMessage(InterpretDocumentsCommand.class, this::onInterpretDocuments)
                .onMessage(GatewayCreateActorCommand.class, this::onGatewayCreate)
                .onMessage(GatewayGetInstances.class, this::onGatewayGetInstances)
                .onSignal(Terminated.class, this::onGatewayTerminated)
                .build();
    }

    private Behavior<OBCommand> onRepeatScheduled(RepeatScheduledCommand pCommand) {
        // Starting a timer under a key already in use cancels the old one, so resending a command
        // with the same ID reschedules rather than doubling the task.
        timers.startTimerAtFixedRate(pCommand.scheduledID(), new RunScheduledTask(pCommand.task()), pCommand.initialDelay(), pCommand.interval());
        return this;
    }

    private Behavior<OBCommand> onRunScheduledTask(RunScheduledTask pCommand) {
        // Exceptions are caught because one escaping a typed-actor handler stops the actor by
        // default, which would end every timer and the heavy-task child with it.
        try {
            pCommand.task.run();
        } catch (Exception e) {
            logger.error("Scheduled task failed", e);
        }
        return this;
    }

    private Behavior<OBCommand> onHeavyTask(HeavyTaskCommand pCommand) {
        heavyTaskActor.tell(pCommand);
        return this;
    }

    private Behavior<OBCommand> onRefreshInput(RefreshInputCommand pCommand) {
        HostContext context = pCommand.hostContext();
        var inputFolder = context.getHostConfiguration().getInputFolder();
        // A null folder cancels the domain's scan; otherwise the timer keyed by the domain is
        // started or replaced, first running at once and then every five seconds.
        if (inputFolder == null) {
            timers.cancel(context.getDomain());
        } else {
            timers.startTimerAtFixedRate(context.getDomain(), new RunScheduledTask(() -> scanInputFolder(context, new File(inputFolder))), Duration.ZERO, Duration.ofSeconds(5));
        }
        return this;
    }

    private void scanInputFolder(HostContext pContext, File pFolder) {
        var service = injector.getInstance(IDirectUploadAbsorptionServiceFactory.class).create(pContext);
        // With no extension filter and recursion on, every file in the folder tree is listed; a
        // failure while listing escapes to onRunScheduledTask and is logged there.
        for (File file : FileUtils.listFiles(pFolder, null, true)) {
            try {
                // The input way is named after the file's parent folder, so files in subfolder
                // "invoices" are tagged "invoices"; one file's failure is logged and the loop goes
                // on.
                service.processFile(file, new DirectUploadInputWay(file.getParentFile().getName(), null), file.getName(), HeavyTaskPriority.NORMAL);
            } catch (Exception e) {
                logger.error(pContext, "Can't absorb " + file, e);
            }
        }
    }

    private Behavior<OBCommand> onInterpretDocuments(InterpretDocumentsCommand pCommand) {
        var beanDao = injector.getInstance(DocumentBeanDaoFactory.class).create(pCommand.hostContext());
        // Each matching document is first marked RE_INTERPRETATION and saved without its pages,
        // then sent to the heavy-task actor with no lock release and no reply.
        for (var bean : beanDao.getUnlockedDocuments(pCommand.buyerID(), pCommand.thirdPartID(), pCommand.reinterpretEmptyThirdPart(), pCommand.parentTemplateID(), pCommand.typeID())) {
            bean.setState(DocumentState.RE_INTERPRETATION);
            beanDao.saveWithoutRpage(bean);
            heavyTaskActor.tell(new InterpretDocumentCommand(pCommand.hostContext(), HeavyTaskPriority.NORMAL, null, bean, false));
        }
        return this;
    }


    /**
     * Live gateways and their details, keyed by actor; an entry is added on creation and removed
     * when the watched actor terminates.
     */
    private final Map<ActorRef<?>, GatewayActor.Info> gateways = new HashMap<>();

    private Behavior<OBCommand> onGatewayCreate(GatewayCreateActorCommand pCommand) {
        GatewayActor.Info info = new GatewayActor.Info(pCommand.senderID(), pCommand.hostContext(), pCommand.ownerID(), new Date());
        ActorRef<GatewayActor.Message> gateway = getContext().spawnAnonymous(GatewayActor.create(info));
        getContext().watch(gateway);
        gateways.put(gateway, info);
        // Incoming strings become Text messages for the gateway; stream completion or failure
        // sends Closed, which stops it and triggers the Terminated signal. The outgoing side never
        // emits, and coupling ends both sides together.
        Flow<String, String, ?> flow = Flow.fromSinkAndSourceCoupled(Flow.<String>create().<GatewayActor.Message>map(GatewayActor.Text::new)
                .to(ActorSink.actorRef(gateway, new GatewayActor.Closed(), e -> new GatewayActor.Closed())), Source.<String>maybe());
        pCommand.replyTo().tell(new GatewayActorCreatedResponse(flow));
        return this;
    }

    private Behavior<OBCommand> onGatewayGetInstances(GatewayGetInstances pCommand) {
        // Lists only the asking host's gateways, matched by domain, each as senderID and start
        // date; Map.of rejects null, so a gateway with a null senderID makes this throw.
        pCommand.replyTo().tell(gateways.values().stream().filter(g -> g.hostContext().getDomain().equals(pCommand.hostContext().getDomain()))
                .map(g -> Map.<String, Object>of("senderID", g.senderID(), "since", g.since())).toList());
        return this;
    }

    private Behavior<OBCommand> onGatewayTerminated(Terminated pSignal) {
        gateways.remove(pSignal.getRef());
        return this;
    }
}
