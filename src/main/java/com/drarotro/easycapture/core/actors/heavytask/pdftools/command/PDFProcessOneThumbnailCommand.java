package com.drarotro.easycapture.core.actors.heavytask.pdftools.command;

import akka.actor.typed.ActorRef;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.module.pdf.ImgFormat;

import java.io.File;

/**
 * Renders one page of the source file; the image is stored when asked, then replyTo gets it.
 */
public class PDFProcessOneThumbnailCommand extends HeavyTaskCommand {

    private final DocumentBean documentBean;
    private final ImgFormat imgFormat;
    private final int dpi;
    private final int page;
    private final ActorRef<? super DocumentFile> replyTo;
    private final boolean storeImage;
    private final File sourceFile;

    public PDFProcessOneThumbnailCommand(HostContext pHostContext, HeavyTaskPriority pPriority, DocumentBean pDocumentBean, ImgFormat pImgFormat, int pDpi, int pPage,
            ActorRef<? super DocumentFile> pReplyTo, boolean pStoreImage, File pSourceFile) {
        super(pHostContext, pPriority);
        this.documentBean = pDocumentBean;
        this.imgFormat = pImgFormat;
        this.dpi = pDpi;
        this.page = pPage;
        this.replyTo = pReplyTo;
        this.storeImage = pStoreImage;
        this.sourceFile = pSourceFile;
    }

    public DocumentBean getDocumentBean() {
        return documentBean;
    }

    public ImgFormat getImgFormat() {
        return imgFormat;
    }

    public int getDpi() {
        return dpi;
    }

    public int getPage() {
        return page;
    }

    public ActorRef<? super DocumentFile> getReplyTo() {
        return replyTo;
    }

    public boolean isStoreImage() {
        return storeImage;
    }

    public File getSourceFile() {
        return sourceFile;
    }
}
