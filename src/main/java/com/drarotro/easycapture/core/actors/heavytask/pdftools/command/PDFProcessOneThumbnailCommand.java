/*
 * Heavy-task request to render one page of a document as an image in the given format and dpi. The
 * resulting DocumentFile goes to replyTo, and because that reference is typed ? super
 * DocumentFile, any actor accepting a supertype can receive it. storeImage and sourceFile are
 * passed through to the handler.
 */
package com.drarotro.easycapture.core.actors.heavytask.pdftools.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.module.pdf.ImgFormat;

import java.io.File;

public record PDFProcessOneThumbnailCommand(HostContext hostContext, HeavyTaskPriority priority, DocumentBean documentBean, ImgFormat imgFormat, int dpi, int page,
        ActorRef<? super DocumentFile> replyTo, boolean storeImage, File sourceFile) implements HeavyTaskCommand {
}
