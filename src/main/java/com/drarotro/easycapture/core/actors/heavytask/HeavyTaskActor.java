/*
 * Does the slow document work one message at a time: rendering one PDF page to a PNG thumbnail,
 * and interpreting a document by reading the words of its stored PDF. Both handlers catch
 * failures, log them, and still reply or save, so the outcome is recorded.
 */
package com.drarotro.easycapture.core.actors.heavytask;

import akka.actor.typed.Behavior;
import akka.actor.typed.javadsl.AbstractBehavior;
import akka.actor.typed.javadsl.ActorContext;
import akka.actor.typed.javadsl.Behaviors;
import akka.actor.typed.javadsl.Receive;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.common.utils.PDFUtils;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentCommand;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretFinishedResponse;
import com.drarotro.easycapture.core.actors.heavytask.pdftools.command.PDFProcessOneThumbnailCommand;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDaoFactory;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.util.Objects;

public class HeavyTaskActor extends AbstractBehavior<OBCommand> {

    private final OBLogger logger = new OBLogger(HeavyTaskActor.class);

    private final Injector injector;

    private HeavyTaskActor(ActorContext<OBCommand> pContext, Injector pInjector) {
        super(pContext);
        this.injector = pInjector;
    }

    public static Behavior<OBCommand> create(Injector pInjector) {
        return Behaviors.setup(context -> new HeavyTaskActor(context, pInjector));
    }

    @Override
    public Receive<OBCommand> createReceive() {
        return newReceiveBuilder()
                .onMessage(PDFProcessOneThumbnailCommand.class, this::onThumbnail)
                .onMessage(InterpretDocumentCommand.class, this::onInterpret)
                .build();
    }

    private Behavior<OBCommand> onThumbnail(PDFProcessOneThumbnailCommand pCommand) {
        DocumentFile image = new DocumentFile();
        try {
            // If rendering fails the reply is the empty DocumentFile made above; if only the save
            // fails, the rendered image is still sent.
            image = injector.getInstance(PDFUtils.class).renderPage(Files.readAllBytes(pCommand.sourceFile().toPath()), pCommand.documentBean(), pCommand.page(), pCommand.dpi());
            if (pCommand.storeImage()) {
                injector.getInstance(DocumentImageDaoFactory.class).create(pCommand.hostContext()).save(image);
            }
        } catch (Exception e) {
            logger.error(pCommand.hostContext(), "Can't render page " + pCommand.page(), e);
        }
        // Sent whether or not rendering failed, so an asker waiting on it gets an answer.
        pCommand.replyTo().tell(image);
        return this;
    }


    private Behavior<OBCommand> onInterpret(InterpretDocumentCommand pCommand) {
        var context = pCommand.hostContext();
        var bean = pCommand.documentBean();
        try {
            // A document without a buyer throws here and ends in ERROR before any file is read.
            Objects.requireNonNull(bean.getBuyer());
            // Loads the stored file by the bean's file ID and replaces its pages with the words
            // read from every page of the PDF.
            bean.setRPages(injector.getInstance(PDFUtils.class).readPages(injector.getInstance(DocumentFileDaoFactory.class).create(context).getById(bean.getFileId()).getContent()));
            bean.setState(DocumentState.TO_VALIDATE);
        } catch (Exception e) {
            logger.error(context, "Can't interpret " + bean.getIdString(), e);
            bean.setState(DocumentState.ERROR);
        }
        // The lock is released only when asked; CaptureActor's re-interpretation passes false.
        if (pCommand.releaseLock()) {
            bean.unlock();
        }
        // Saved on success and failure alike with the state set above, so the stored state
        // reflects the outcome either way.
        injector.getInstance(DocumentBeanDaoFactory.class).create(context).save(bean);
        if (pCommand.replyTo() != null) {
            pCommand.replyTo().tell(new InterpretFinishedResponse(bean));
        }
        return this;
    }
}
