/*
 * Reads PDF bytes with PDFBox to turn the text layer into positioned words, count pages, render a
 * page to PNG, rotate pages and cut a page range from several PDFs. Each public method loads and
 * closes its own document, so nothing is kept between calls.
 */
package com.drarotro.common.utils;

import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.physical.RPage;
import com.drarotro.easycapture.core.model.physical.RWord;
import com.drarotro.easycapture.core.model.physical.Rectangle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * PDF work with PDFBox. Reading a page stands in for the reading engine (OCR): the words of the
 * PDF's text layer, each with its rectangle in PDF points from the top-left corner.
 */
public class PDFUtils {

    /**
     * Reads every page of the PDF.
     */
    public List<RPage> readPages(byte[] pPdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pPdf)) {
            List<RPage> pages = new ArrayList<>();
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                pages.add(readPage(document, page));
            }
            return pages;
        }
    }

    /**
     * Reads one page (1-based) of the PDF.
     */
    public RPage readPage(byte[] pPdf, int pPage) throws IOException {
        try (PDDocument document = Loader.loadPDF(pPdf)) {
            return readPage(document, pPage);
        }
    }

    public DocumentFile renderPage(byte[] pPdf, DocumentBean pBean, int pPage, int pDpi) throws IOException {
        try (PDDocument document = Loader.loadPDF(pPdf)) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PDFRenderer takes a 0-based page index, hence pPage - 1.
            ImageIO.write(new PDFRenderer(document).renderImageWithDPI(pPage - 1, pDpi), "png", png);
            DocumentFile image = new DocumentFile();
            image.setFileId(pBean.getFileId());
            image.setPage(pPage);
            image.setContentType("image/png");
            // Example: bean ID "abc" and page 3 give "abc_3.png".
            image.setFilename(pBean.getIdString() + "_" + pPage + ".png");
            image.setContent(png.toByteArray());
            return image;
        }
    }

    public byte[] rotatePages(byte[] pPdf, Map<Integer, Integer> pRotations) throws IOException {
        try (PDDocument document = Loader.loadPDF(pPdf)) {
            // Keys are 1-based page numbers, and degrees are added to the current rotation without
            // normalizing, so 270 plus 180 is stored as 450.
            pRotations.forEach((page, degrees) -> {
                PDPage pdPage = document.getPage(page - 1);
                pdPage.setRotation(pdPage.getRotation() + degrees);
            });
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            document.save(pdf);
            return pdf.toByteArray();
        }
    }

    /**
     * The stripper hands writeString runs of glyphs, and each run is split into words with their
     * boxes.
     */
    private RPage readPage(PDDocument pDocument, int pPage) throws IOException {
        List<RWord> words = new ArrayList<>();
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String pText, List<TextPosition> pPositions) {
                List<TextPosition> word = new ArrayList<>();
                for (TextPosition position : pPositions) {
                    // A blank glyph closes the current word; consecutive blanks yield empty lists,
                    // which addWord drops, and the call after the loop flushes the last word.
                    if (position.getUnicode().isBlank()) {
                        addWord(words, word);
                        word = new ArrayList<>();
                    } else {
                        word.add(position);
                    }
                }
                addWord(words, word);
            }
        };
        // Sorting by position orders glyphs by page layout rather than content stream order. Equal
        // start and end pages limit extraction to this page, and getText's string is unused
        // because writeString gathers the words.
        stripper.setSortByPosition(true);
        stripper.setStartPage(pPage);
        stripper.setEndPage(pPage);
        stripper.getText(pDocument);
        return new RPage(pPage, words);
    }

    private static void addWord(List<RWord> pWords, List<TextPosition> pWord) {
        if (pWord.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // The word's box is the union of its glyph boxes; getYDirAdj is the baseline, so a glyph's
        // top is baseline minus height. Example: glyphs at x 10 width 5 and x 15 width 6, baseline
        // 100, height 8 give left 10, top 92, width 11, height 8.
        double left = Double.MAX_VALUE, top = Double.MAX_VALUE, right = 0, bottom = 0;
        for (TextPosition position : pWord) {
            text.append(position.getUnicode());
            left = Math.min(left, position.getXDirAdj());
            right = Math.max(right, position.getXDirAdj() + position.getWidthDirAdj());
            top = Math.min(top, position.getYDirAdj() - position.getHeightDir());
            bottom = Math.max(bottom, position.getYDirAdj());
        }
        pWords.add(new RWord(text.toString(), new Rectangle(left, top, right - left, bottom - top)));
    }

    public int pageCount(byte[] pPdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pPdf)) {
            return document.getNumberOfPages();
        }
    }

    /**
     * One PDF of the pages pFirst to pLast (1-based, inclusive) of the PDFs joined in turn.
     */
    public byte[] pages(List<byte[]> pPdfs, int pFirst, int pLast) throws IOException {
        // Loaded sources are tracked so the finally block closes each one, even when a later load
        // or the page range fails.
        List<PDDocument> sources = new ArrayList<>();
        try (PDDocument target = new PDDocument()) {
            List<PDPage> pages = new ArrayList<>();
            for (byte[] pdf : pPdfs) {
                sources.add(Loader.loadPDF(pdf));
                // Pages of all PDFs join one list in input order, so with PDFs of 2 and 3 pages,
                // pages 3 to 4 are the first two of the second.
                sources.get(sources.size() - 1).getPages().forEach(pages::add);
            }
            // pFirst - 1 and the exclusive end pLast make subList pick the inclusive 1-based
            // range; invalid bounds throw.
            for (PDPage page : pages.subList(pFirst - 1, pLast)) {
                target.importPage(page);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            target.save(out);
            return out.toByteArray();
        } finally {
            for (PDDocument source : sources) {
                source.close();
            }
        }
    }
}
