/*
 * Serves HTTP endpoints for captured documents: page editing (rotation, OCR regeneration, split,
 * merge), serving page images and source files, direct uploads, deletion, reinterpretation,
 * handling of documents in error, export checks and duplicate lookup. Each action reads the host
 * context, and where needed the user and session id, from the request attributes. It then builds a
 * DAO or service for that context through an injected factory, checks the request body and
 * delegates the work. Long work goes to the actor behind captureActorSystem. A fire-and-forget
 * tell returns at once, while AskPattern.ask or a service CompletionStage makes the action
 * asynchronous. The controller is a singleton whose only state is its final injected fields, so
 * requests share no mutable data here.
 */
package controllers;

import akka.actor.typed.ActorRef;
import akka.actor.typed.Scheduler;
import akka.actor.typed.javadsl.AskPattern;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.drarotro.common.request.OBAttrs;
import com.drarotro.common.utils.OBLogger;
import com.drarotro.common.utils.file.OBFileUtil;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import com.drarotro.easycapture.core.accounting.template.export.OBPairValue;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.heavytask.HeavyTaskPriority;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretDocumentsCommand;
import com.drarotro.easycapture.core.actors.heavytask.interpret.command.InterpretFinishedResponse;
import com.drarotro.easycapture.core.actors.heavytask.pdftools.command.PDFProcessOneThumbnailCommand;
import com.drarotro.easycapture.core.business.document.builder.DocIndexExtractorImpl;
import com.drarotro.easycapture.core.business.flatDetections.FlatDocumentIndexes;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDao;
import com.drarotro.easycapture.core.dao.bean.DocumentBeanDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDao;
import com.drarotro.easycapture.core.dao.bean.DocumentFileDaoFactory;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDao;
import com.drarotro.easycapture.core.dao.bean.DocumentImageDaoFactory;
import com.drarotro.easycapture.core.dao.general.AppInformationDAO;
import com.drarotro.easycapture.core.dao.general.AppInformationDAOFactory;
import com.drarotro.easycapture.core.facade.bean.IInvoiceWorkflowFacade;
import com.drarotro.easycapture.core.facade.bean.IInvoiceWorkflowFacadeFactory;
import com.drarotro.easycapture.core.input.DirectUploadInputWay;
import com.drarotro.easycapture.core.model.bean.DocIndexType;
import com.drarotro.easycapture.core.model.bean.DocumentBean;
import com.drarotro.easycapture.core.model.bean.DocumentFile;
import com.drarotro.easycapture.core.model.bean.DocumentInformation;
import com.drarotro.easycapture.core.model.bean.DocumentState;
import com.drarotro.easycapture.core.model.bean.output.DocumentOutput;
import com.drarotro.easycapture.core.model.exceptions.OBException;
import com.drarotro.easycapture.core.model.general.APPLICATION_PART;
import com.drarotro.easycapture.core.model.general.AppInformation;
import com.drarotro.easycapture.core.model.logs.Log;
import com.drarotro.easycapture.core.model.part.Buyer;
import com.drarotro.easycapture.core.model.physical.Rectangle;
import com.drarotro.easycapture.core.model.users.OBUser;
import com.drarotro.easycapture.core.services.corporate.IBuyerServiceFactory;
import com.drarotro.easycapture.core.services.dms.IDMSService;
import com.drarotro.easycapture.core.services.dms.IDMSServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentBeanServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentEditionServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentErrorServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentOutputServiceFactory;
import com.drarotro.easycapture.core.services.document.IDocumentService;
import com.drarotro.easycapture.core.services.document.IDocumentServiceFactory;
import com.drarotro.easycapture.core.services.input.manual.IDirectUploadAbsorptionServiceFactory;
import com.drarotro.easycapture.core.services.logs.ILogServiceFactory;
import com.drarotro.easycapture.core.services.translation.IMessagesI18nFactory;
import com.drarotro.module.pdf.ImgFormat;

import controllers.authentication.CheckAction;
import controllers.authentication.TokenAuthenticationAction;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.inject.Singleton;

import models.request.OBObjectID;

import org.apache.commons.io.FilenameUtils;

import play.libs.Files;
import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.With;

@Singleton
public class WSDocuments extends Controller {

	/**
	 * Built in the constructor and not injected; every log call passes the request's host context
	 * along with the message.
	 */
	private final OBLogger logger;
	/**
	 * Name of the multipart form field that carries the buyer id in sendDocumentInPriority.
	 */
	private static final String BUYER_FORM_KEY = "buyer";

	private final DocumentBeanDaoFactory documentBeanDaoFactory;
	private final DocumentFileDaoFactory documentFileDaoFactory;
	private final DocumentImageDaoFactory documentImageDaoFactory;
	private final AppInformationDAOFactory appInformationDAOFactory;
	private final IDMSServiceFactory dmsServiceFactory;
	private final ILogServiceFactory logServiceFactory;
	private final IDocumentEditionServiceFactory documentEditionServiceFactory;
	private final IMessagesI18nFactory messagesI18nFactory;
	private final IDocumentErrorServiceFactory documentErrorServiceFactory;
	private final IBuyerServiceFactory buyerServiceFactory;
	private final IDocumentBeanServiceFactory documentBeanServiceFactory;
	private final IDocumentServiceFactory documentServiceFactory;
	/**
	 * Receives the heavy-task commands. getPngOfDocument asks it for a page thumbnail and waits
	 * for a reply, while reinterpretDocument only tells it to start an interpretation and does not
	 * wait.
	 */
	private final ActorRef<OBCommand> captureActorSystem;
	private final IDocumentOutputServiceFactory documentOutputServiceFactory;
	/**
	 * Needed by AskPattern.ask to schedule the reply timeout in getPngOfDocument.
	 */
	private final Scheduler akkaScheduler;
	private final IDirectUploadAbsorptionServiceFactory manualAbsorptionServiceFactory;
	private final IInvoiceWorkflowFacadeFactory invoiceWorkflowFacadeFactory;

	/**
	 * Guice supplies every collaborator. Only the factories are kept, so each action creates its
	 * DAO or service for the host context of its own request rather than sharing one instance.
	 */
	@Inject
	public WSDocuments(final DocumentFileDaoFactory pDocumentFileDaoFactory,
			final DocumentBeanDaoFactory pDocumentBeanDaoFactory, final DocumentImageDaoFactory pDocumentImageDaoFactory,
			final IDocumentEditionServiceFactory pDocumentEditionServiceFactory, final ILogServiceFactory pLogServiceFactory,
			final AppInformationDAOFactory pAppInformationDAOFactory, final IDMSServiceFactory pIDMSServiceFactory,
			final IMessagesI18nFactory pMessagesI18nFactory, final IDocumentErrorServiceFactory pIDocumentErrorServiceFactory, final IBuyerServiceFactory pBuyerServiceFactory,
			final IDocumentBeanServiceFactory pIDocumentBeanServiceFactory, final IDocumentServiceFactory pIDocumentServiceFactory,
			final IDocumentOutputServiceFactory pDocumentOutputServiceFactory, final ActorRef<OBCommand> captureActorSystem, final Scheduler pAkkaScheduler,
			final IDirectUploadAbsorptionServiceFactory pManualAbsorptionServiceFactory, final IInvoiceWorkflowFacadeFactory pIInvoiceWorkflowFacadeFactory) {
		this.documentFileDaoFactory = pDocumentFileDaoFactory;
		this.logServiceFactory = pLogServiceFactory;
		this.documentEditionServiceFactory = pDocumentEditionServiceFactory;
		this.documentBeanDaoFactory = pDocumentBeanDaoFactory;
		this.documentImageDaoFactory = pDocumentImageDaoFactory;
		this.dmsServiceFactory = pIDMSServiceFactory;
		this.appInformationDAOFactory = pAppInformationDAOFactory;
		this.messagesI18nFactory = pMessagesI18nFactory;
		this.documentErrorServiceFactory = pIDocumentErrorServiceFactory;
		this.buyerServiceFactory = pBuyerServiceFactory;
		this.documentBeanServiceFactory = pIDocumentBeanServiceFactory;
		this.documentServiceFactory = pIDocumentServiceFactory;
		this.documentOutputServiceFactory = pDocumentOutputServiceFactory;
		this.captureActorSystem = captureActorSystem;
		this.akkaScheduler = pAkkaScheduler;
		this.manualAbsorptionServiceFactory = pManualAbsorptionServiceFactory;
		this.invoiceWorkflowFacadeFactory = pIInvoiceWorkflowFacadeFactory;
		this.logger = new OBLogger(WSDocuments.class);
	}

	/**
	 * Expects a JSON body with idDocument and a rotations object. Jackson parses the object into a
	 * map whose keys and values are both integers, so {"1": 90} becomes {1 -> 90}. A key or value
	 * that is not numeric makes readValue throw, and the exception leaves the action because it
	 * declares throws Exception.
	 */
	@With(TokenAuthenticationAction.class)
	public Result rotateDocumentPage(final Http.Request request) throws Exception {
		final JsonNode json = request.body().asJson();
		if (json == null) {
			return badRequest("Expecting Json data");
		}
		if (json.get("idDocument") == null || json.get("idDocument").toString().equals("")) {
			return badRequest("Missing parameter [idDocument]");
		}
		if (json.get("rotations") == null || json.get("rotations").toString().equals("")) {
			return badRequest("Missing parameter [rotations]");
		}
		// textValue gives null when idDocument is present but is not a JSON string, for example a
		// number.
		final String pDocumentID = json.get("idDocument").textValue();
		final HashMap<Integer, Integer> pRotations = new ObjectMapper().readValue(json.get("rotations").toString(), new TypeReference<HashMap<Integer, Integer>>() {});

		// The map goes to the edition service as it was parsed; this action returns 200 with no
		// body and does not check what the service did.
		documentEditionServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).rotateDocumentPage(pDocumentID, pRotations);
		return ok();
	}

	/**
	 * Both the document id and the page index come from the route. The response is always an empty
	 * 200 once the service call returns.
	 */
	@With(TokenAuthenticationAction.class)
	public Result regenerateOCRPage(final Http.Request request, final String idDocument, final int page) {
		documentEditionServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).regenerateOCRPage(idDocument, page);
		return ok();
	}

	/**
	 * Tries three sources for one PNG page, in order, and takes the first that applies. First is
	 * an image already stored for the document's file and page. Second, if the source file exists
	 * on disk, a thumbnail command rendered by the actor, after which the image store is read
	 * again. Third, if the document has a DMS output, the page image fetched from the DMS. If none
	 * applies, result stays null and the action answers 500.
	 */
	@With(CheckAction.class)
	public CompletionStage<Result> getPngOfDocument(final Http.Request request, final String id, final String page) throws Exception {
		final HostContext obContext = request.attrs().get(OBAttrs.OB_CONTEXT);

		// Stays null when no source can provide the page; that null is what selects the final 500
		// response.
		CompletionStage<DocumentFile> result = null;
		final DocumentBeanDao documentBeanDao = documentBeanDaoFactory.create(obContext);
		// A missing document answers 500 here instead of 404.
		final DocumentBean bean = documentBeanDao.getByIdWithoutRPages(id);
		final DocumentImageDao documentImageDao = documentImageDaoFactory.create(obContext);

		if (bean == null) {
			return CompletableFuture.completedFuture(internalServerError());
		}

		// Integer.parseInt throws NumberFormatException for a page string that is not numeric, so
		// "3" works but "p3" fails before any lookup.
		DocumentFile docFile = documentImageDao.getById(bean.getFileId(), Integer.parseInt(page));

		// the file exist
		if ((docFile != null) && (docFile.getContent() != null)) {
			// A stored image with content is served directly, with no rendering and no DMS call.
			result = CompletableFuture.completedFuture(docFile);
		}
		else {
			final File documentFile = documentBeanServiceFactory.create(obContext).getFileById(bean.getFileId());

			// if the file exist
			if ((documentFile != null) && (documentFile.exists())) {

				// Renders at the host's configured PDF-to-image DPI. If the actor has not replied
				// within two minutes, the stage completes with a timeout exception that the later
				// thenApply does not catch.
				result = AskPattern.ask(captureActorSystem, replyTo -> {
					return new PDFProcessOneThumbnailCommand(obContext, HeavyTaskPriority.NORMAL, bean, ImgFormat.PNG, obContext.getHostConfiguration().getPdfToImageTiffDpi(), Integer.parseInt(page),
							replyTo, true, documentFile);
				}, Duration.ofMinutes(2), akkaScheduler).thenApply(t -> {
					// The actor's reply is ignored. The page is read from the image store again,
					// so the rendering must have saved it there for anything to be served.
					return documentImageDao.getById(bean.getFileId(), Integer.parseInt(page));
				});

			}
			// else try to get the page image from the DMS
			else {
				// Needs both the outputs object and its DMS output; without them, no source is
				// tried and result stays null.
				if ((bean.getDocumentOutputs() != null) && (bean.getDocumentOutputs().getDMSOutput() != null)) {
					final IDMSService dmsService = dmsServiceFactory.create(obContext);

					logger.info(obContext, "Try to recreate thumbnails of fileID page " + page + " : " + bean.getFileId() + " from DMS Storage id " + bean.getDocumentOutputs().getDMSOutput().getIdDMSDocument());
					result = dmsService.getPageImg(bean, page);
				}
			}
		}

		if (result != null) {

			// One mapping for all three sources: a document with content becomes a PNG attachment,
			// while null or empty content is logged and becomes a 500.
			return result.thenApply((final DocumentFile doc) -> {
				try {

					if ((doc != null) && (doc.getContent() != null)) {
						return ok(doc.getContent()).as("image/png").withHeader("Content-disposition", "attachment; filename=" + doc.getFilename());
					}
					else {
						logger.error(obContext, "Can't get the file of the document: " + id + " in the database");
					}
				}
				catch (final Exception e) {
					logger.error(obContext, "Can't get the file of the document: " + id + " in the database", e);
					return internalServerError("can't serve file of document " + id);
				}
				return internalServerError("can't serve file of document " + id);
			});
		}

		return CompletableFuture.completedFuture(internalServerError());
	}

	/**
	 * Takes a multipart upload with one or more files and a buyer form field. Each file is copied
	 * into the temp folder and handed to the direct-upload absorption service, tagged with the
	 * buyer's id and name. Checks run in order: files, buyer field, buyer value, then buyer
	 * existence. The first that fails decides the 400 message.
	 */
	@With(TokenAuthenticationAction.class)
	public Result sendDocumentInPriority(final Http.Request request) throws IOException {
		// Check that there is at least one file
		final Http.MultipartFormData<Files.TemporaryFile> body = request.body().asMultipartFormData();

		if ((body == null) || (body.getFiles() == null) || (body.getFiles().size() == 0)) {
			return badRequest("Missing at least one file in request");
		}
		else if ((body.asFormUrlEncoded() == null) || !body.asFormUrlEncoded().containsKey(BUYER_FORM_KEY) || (body.asFormUrlEncoded().get(BUYER_FORM_KEY) == null)) {
			return badRequest("Missing [" + BUYER_FORM_KEY + "] parameter");
		}
		else {
			// Only the first value of a repeated buyer field is used.
			final String buyerID = (body.asFormUrlEncoded().get(BUYER_FORM_KEY))[0];

			// An empty buyer id and the literal CAPTURE_GENERIC_CONSTANT are rejected before any
			// lookup.
			if ((buyerID == null) || buyerID.isEmpty() || buyerID.equals("CAPTURE_GENERIC_CONSTANT")) {
				return badRequest("Invalid Buyer ID");
			}
			else {
				final Buyer buyer = buyerServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).getBuyerByID(buyerID);

				if (buyer == null) {
					return badRequest("Invalid Buyer ID");
				}
				else {
					final HostContext obContext = request.attrs().get(OBAttrs.OB_CONTEXT);
					// One input-way object, built from the buyer found above, is shared by every
					// file in the request.
					final DirectUploadInputWay uploadInputWay = new DirectUploadInputWay(buyer.getIdString(), buyer.getName());

					for (final Http.MultipartFormData.FilePart<Files.TemporaryFile> filePart : body.getFiles()) {
						// File parts without a temporary file are skipped silently, and the action
						// still returns 200 even if no part was processed.
						if (filePart.getRef() != null) {
							final String fullFileName = filePart.getFilename();
							// Splits the upload name so the temp file keeps its extension:
							// invoice.pdf gives name invoice and extension .pdf. A name without an
							// extension gives an extension of just a dot, because FilenameUtils
							// returns an empty extension.
							final String extension = "." + FilenameUtils.getExtension(fullFileName);
							final String fileName = FilenameUtils.removeExtension(fullFileName);
							final File inputFile = OBFileUtil.createFileInTempFolder(fileName, extension);
							// Copies with replace set to true, so an existing file at the temp
							// path is overwritten. The original full name is still passed to
							// processFile below.
							filePart.getRef().copyTo(inputFile, true);

							manualAbsorptionServiceFactory.create(obContext).processFile(inputFile, uploadInputWay, fullFileName);
						}
					}
					return ok();
				}
			}
		}
	}

	/**
	 * Returns the stored source file of a document as an attachment, using the content type saved
	 * with the file. A missing document, a document without id, a missing file, or an IOException
	 * while reading content all end in the same 500 message.
	 */
	@With(CheckAction.class)
	public Result getSourceFile(final Http.Request request, final String id) {
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);

		final DocumentBeanDao documentBeanDao = documentBeanDaoFactory.create(hostContext);
		final DocumentBean bean = documentBeanDao.getByIdWithoutRPages(id);
		DocumentFile docFile = null;

		// The file lookup uses the bean's file id, not the document id from the route.
		if ((bean != null) && (bean.getId() != null)) {

			final DocumentFileDao documentFileDao = documentFileDaoFactory.create(hostContext);
			docFile = documentFileDao.getById(bean.getFileId());

		}

		if (docFile != null) {
			try {
				return ok(docFile.getContent()).as(docFile.getContentType()).withHeader("Content-disposition", "attachment; filename=" + docFile.getFilename());
			}
			catch (final IOException e) {
				logger.error(hostContext, "Can't get the content of the database file " + docFile.getId() + " (" + docFile.getFilename() + ")", e);
			}
		}
		else {
			logger.error(hostContext, "Can't get the file of the document: " + id + " in the database");
		}
		return internalServerError("can't serve file of document " + id);
	}

	/**
	 * area must hold at least four comma-separated numbers, passed in order to the Rectangle
	 * constructor. For example, 10.5,20,100,40 becomes Rectangle(10.5, 20.0, 100.0, 40.0). Fewer
	 * parts throw ArrayIndexOutOfBoundsException, non-numbers throw NumberFormatException, and
	 * values after the fourth are ignored.
	 */
	@With(CheckAction.class)
	public Result getTextOfAreaFromDocument(final Http.Request request, final String id, final String page, final String area) {

		final String[] values = area.split(",");
		return ok(documentServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).getTextFromZone(id, Integer.parseInt(page), new Rectangle(
				Double.parseDouble(values[0]), Double.parseDouble(values[1]), Double.parseDouble(values[2]), Double.parseDouble(values[3]))));
	}

	/**
	 * Expects JSON with idDocument and search, and returns the service's search result serialised
	 * to JSON.
	 */
	@With(CheckAction.class)
	public Result searchTextInDocument(final Http.Request request) {
		final JsonNode json = request.body().asJson();

		if (json == null) {
			return badRequest("Expecting Json data");
		}
		else if ((json.get("idDocument") == null) || json.get("idDocument").toString().isEmpty()) {
			return badRequest("Missing parameter [idDocument]");
		}
		else if ((json.get("search") == null) || json.get("search").toString().isEmpty()) {
			return badRequest("Missing parameter [search]");
		}
		else {
			// textValue gives null for non-string JSON values, so a numeric search term reaches
			// the service as null.
			final String id = json.get("idDocument").textValue();
			final String pText = json.get("search").textValue();

			return ok(Json.toJson(documentServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).searchTextOnDocument(id, pText)));
		}
	}

	/**
	 * Deletes several documents in one call, skipping locked ones. It answers 403 only when every
	 * loaded document is locked, and otherwise reports how many were removed against how many ids
	 * were sent.
	 */
	@With(TokenAuthenticationAction.class)
	public Result deleteInvoices(final Http.Request request) {
		// A missing body, or a missing or empty documents array, falls through to the 400 below.
		final String[] documents = request.body().asJson() == null ? null : Json.fromJson(request.body().asJson().get("documents"), String[].class);

		if ((documents == null) || (documents.length < 1)) {
			return badRequest("Missing parameter [documents]");
		}

		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final OBUser user = request.attrs().get(OBAttrs.USER);

		final DocumentBeanDao documentBeanDao = documentBeanDaoFactory.create(hostContext);
		final Iterable<DocumentBean> docs = documentBeanDao.getById(documents);
		// Locked documents are dropped without error. They are counted in totalDocument but not in
		// removedDocument.
		final List<DocumentBean> beansNotLocked = StreamSupport.stream(docs.spliterator(), false).filter(d -> !d.isLocked()).collect(Collectors.toList());

		if (beansNotLocked.isEmpty()) {
			return forbidden("All documents are locked");
		}
		// The log entries are written only when the service reports success for the whole batch; a
		// false result gives 500 and no log.
		if (documentEditionServiceFactory.create(hostContext).deleteDocumentBeanInBDDandDMS(beansNotLocked, false)) {
			for (final DocumentBean bean : beansNotLocked) {
				logServiceFactory.create(hostContext).sendAddLog(new Log(
						messagesI18nFactory.create(hostContext).getMessage("log.message.document.delete") + " " + bean.getFilename(), Log.ACTION.DELETE, Log.TOPIC.DOCUMENTS,
						bean.getIdString(), user.getLogin()));
			}

			// Built by string concatenation. With 5 ids sent and 3 unlocked documents loaded, the
			// body is {"removedDocument": 3, "totalDocument": 5}.
			return ok("{\"removedDocument\": " + beansNotLocked.size() + ", \"totalDocument\": " + documents.length + "}");

		}
		else {
			return internalServerError("can't delete documents");
		}
	}

	/**
	 * Deletes one document and answers OK or KO as text, both with status 200. A locked document
	 * is first unlocked for this user and session; it is refused with 403 only if it stays locked.
	 */
	@With(TokenAuthenticationAction.class)
	public Result deleteInvoice(final Http.Request request, final String id) {
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final OBUser user = request.attrs().get(OBAttrs.USER);
		final String sessionID = request.attrs().get(OBAttrs.SESSION_ID);
		final DocumentBeanDao documentBeanDao = documentBeanDaoFactory.create(hostContext);
		DocumentBean bean = documentBeanDao.getByIdWithoutRPages(id);
		if (bean == null) {
			return ok("KO");
		}
		else if (bean.isLocked()) {
			final IInvoiceWorkflowFacade invoiceFacade = invoiceWorkflowFacadeFactory.create(hostContext);
			// The bean is replaced by the one the facade returns, so the lock check and the
			// deletion below use that state.
			bean = invoiceFacade.unlockForUser(bean.getIdString(), sessionID, false, user);
			if (bean.isLocked()) {
				return forbidden("Document locked by another session");
			}
		}

		// The service's return value is ignored here; success is decided by re-reading the
		// document afterwards.
		documentEditionServiceFactory.create(hostContext).deleteDocumentBeanInBDDandDMS(Collections.singletonList(bean), false);

		// The delete log is sent before the outcome is known, so it is written even when the
		// answer turns out to be KO.
		logServiceFactory.create(hostContext).sendAddLog(new Log(messagesI18nFactory.create(hostContext).getMessage("log.message.document.delete") + " " + bean.getFilename(),
				Log.ACTION.DELETE, Log.TOPIC.DOCUMENTS, bean.getIdString(), user.getLogin()));

		// OK only if the document can no longer be loaded; a bean that still exists means the
		// deletion did not take effect.
		if (documentBeanDao.getByIdWithoutRPages(id) == null) {
			return ok("OK");
		}
		else {
			return ok("KO");
		}
	}

	/**
	 * Returns the list from DocIndexType.getRealTypes as JSON; nothing comes from the request.
	 */
	@With(TokenAuthenticationAction.class)
	public Result getDocIndexType() {

		return ok(Json.toJson(DocIndexType.getRealTypes()));
	}

	/**
	 * Serialises every LIMIT_POSITION enum constant to JSON.
	 */
	@With(TokenAuthenticationAction.class)
	public Result getLimitPosition() {

		return ok(Json.toJson(DocIndexExtractorImpl.LIMIT_POSITION.values()));
	}

	/**
	 * Starts reinterpretation for a buyer, third party and type, and returns before it finishes.
	 * The body must carry buyer, thirdPart, context and typeID. The stored application information
	 * must allow reinterpretation from the given context.
	 */
	@SuppressWarnings("null")
	@With(TokenAuthenticationAction.class)
	public Result reinterpretDocument(final Http.Request request) {
		final JsonNode json = request.body().asJson();
		if (json == null) {
			return badRequest("Expecting Json data");
		}
		else if ((json.get("buyer") == null) || json.get("buyer").toString().equals("")) {
			return badRequest("Missing parameter [buyer]");
		}
		else if (json.get("thirdPart") == null) {
			return badRequest("Missing parameter [thirdPart]");
		}
		else if (json.get("context") == null) {
			return badRequest("Missing parameter [context]");
		}
		else if (json.get("typeID") == null) {
			return badRequest("Missing parameter [typeID]");
		}
		// These fields are only checked for presence, so a non-string thirdPart or typeID reaches
		// the command as null.
		final String pBuyer = json.get("buyer").textValue();
		final String pThirdPart = json.get("thirdPart").textValue();
		final String pTypeID = json.get("typeID").textValue();
		String pParentTemplateID = null;
		// context must map to an APPLICATION_PART constant. A null result is refused below
		// together with missing application information.
		final APPLICATION_PART context = Json.fromJson(json.get("context"), APPLICATION_PART.class);

		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final AppInformationDAO appInformationDAO = appInformationDAOFactory.create(hostContext);
		final AppInformation appInformation = appInformationDAO.getAppInformation();

		// Both cases share one 403 message, even when only the application information is missing.
		if ((appInformation == null) || (context == null)) {
			return forbidden("Can't reinterpret document : context is null");

		}
		else if (!appInformation.canReinterpretFromContext(context)) {
			return forbidden("Can't reinterpret document for context: " + context.name());
		}

		if (json.get("parentTemplateID") != null) {
			pParentTemplateID = json.get("parentTemplateID").textValue();
		}

		boolean reinterpretEmptyThirdPart = false;
		if (json.get("reinterpretEmptyThirdPart") != null) {
			// Defaults to false when absent. Jackson's asBoolean also turns some non-boolean
			// values into booleans, such as the text "true".
			reinterpretEmptyThirdPart = json.get("reinterpretEmptyThirdPart").asBoolean();
		}

		// Fire-and-forget. The caller learns nothing about the outcome beyond the returned text.
		captureActorSystem.tell(new InterpretDocumentsCommand(hostContext, pBuyer, pThirdPart, pParentTemplateID, reinterpretEmptyThirdPart, pTypeID));
		return ok("Reinterpretation launched");
	}

	/**
	 * Reinterprets one document through the edition service and answers with the document's
	 * resulting state name as {"DocumentState": "..."}. The two flags are passed to the service in
	 * the reverse order of this method's parameters.
	 */
	@With(TokenAuthenticationAction.class)
	public CompletionStage<Result> reinterpretOneDocument(final Http.Request request, final String pId, final boolean forceInterpretation, final boolean doOnlyDocumentAlreadyOnReinterpretation)
			throws OBException {

		if ((pId != null) && !pId.isEmpty()) {
			final OBUser user = request.attrs().get(OBAttrs.USER);
			final String sessionID = request.attrs().get(OBAttrs.SESSION_ID);
			final CompletionStage<InterpretFinishedResponse> completionStage = documentEditionServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT))
					.reinterpretOneDocument(user, pId, sessionID, doOnlyDocumentAlreadyOnReinterpretation, forceInterpretation);
			// A null stage from the service means the reinterpretation could not start, which
			// answers 400.
			if (completionStage != null) {
				return completionStage.thenApply(interpretResponse -> {
					final HashMap<String, String> response = new HashMap<>();
					// Assumes the finished response always carries a document bean with a state.
					response.put("DocumentState", interpretResponse.getDocumentBean().getState().name());
					return ok(Json.toJson(response));
				});
			}
			return CompletableFuture.completedFuture(badRequest("can't reinterpret with id: " + pId));

		}
		else {

			return CompletableFuture.completedFuture(badRequest("document id cannot be null"));
		}

	}

	/**
	 * Splits a document's PDF by the page couples given. The reinterpretMergedDocument flag is
	 * checked first, then idBean, then pageCouple. The answer is the JSON of the beans the split
	 * produced.
	 */
	@With(TokenAuthenticationAction.class)
	public CompletionStage<Result> split(final Http.Request request) {
		final String pIdBean = Json.fromJson(request.body().asJson().get("idBean"), String.class);
		final String[][] pPageCouple = Json.fromJson(request.body().asJson().get("pageCouple"), String[][].class);
		final Boolean reinterpretMergedDocument = Json.fromJson(request.body().asJson().get("reinterpretMergedDocument"), Boolean.class);
		if (reinterpretMergedDocument == null) {
			return CompletableFuture.completedFuture(badRequest("Missing parameter [reinterpretMergedDocument]"));
		}

		if ((pIdBean != null) && !pIdBean.isEmpty()) {
			if ((pPageCouple != null) && (pPageCouple.length != 0)) {
				final OBUser user = request.attrs().get(OBAttrs.USER);

				return documentEditionServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).splitPDF(user, pIdBean, pPageCouple,
						reinterpretMergedDocument).thenApply(resultBeans -> {
							return ok(Json.toJson(resultBeans));
						});
			}
			return CompletableFuture.completedFuture(badRequest("Missing parameter [pageCouple]"));
		}
		return CompletableFuture.completedFuture(badRequest("Missing parameter [idBean]"));
	}

	/**
	 * Merges two or more documents into one PDF and answers with the new document's id as text. A
	 * single id is refused just like a missing list.
	 */
	@With(TokenAuthenticationAction.class)
	public CompletionStage<Result> merge(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();

		final String[] idBeansNode = Json.fromJson(parameterBody.get("idBeans"), String[].class);

		if ((idBeansNode == null) || (idBeansNode.length <= 1)) {
			return CompletableFuture.completedFuture(badRequest("Missing parameter [idBeans]"));
		}

		final Boolean reinterpretMergedDocument = Json.fromJson(parameterBody.get("reinterpretMergedDocument"), Boolean.class);
		if (reinterpretMergedDocument == null) {
			return CompletableFuture.completedFuture(badRequest("Missing parameter [reinterpretMergedDocument]"));
		}

		final OBUser user = request.attrs().get(OBAttrs.USER);
		return documentEditionServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).mergePDF(user, Arrays.asList(idBeansNode),
				reinterpretMergedDocument).thenApply(result -> {
					// A null merge result means no file was produced and gives 500.
					if (result != null) {
						return ok(result.getIdString());
					}
					return internalServerError("There is no result file");
				});

	}

	/**
	 * Validates the given documents through the document service. The answer is the service's list
	 * of pairs, each a document state with a string, serialised as JSON.
	 */
	@With(TokenAuthenticationAction.class)
	public Result validateOneClicDocuments(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final String[] idBeansNode = Json.fromJson(parameterBody.get("idBeans"), String[].class);

		if ((idBeansNode == null) || (idBeansNode.length < 1)) {
			return badRequest("Missing parameter [idBeans]");
		}

		final OBUser user = request.attrs().get(OBAttrs.USER);
		final List<OBPairValue<DocumentState, String>> validatedDocumentsBeanID = documentServiceFactory.create(hostContext).validateOneClicDocuments(idBeansNode, user);

		return ok(Json.toJson(validatedDocumentsBeanID));

	}

	/**
	 * Asks the document service to export the given documents for the user. The answer is an empty
	 * 200 that says nothing about the outcome.
	 */
	@With(TokenAuthenticationAction.class)
	public Result folderExportDocuments(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();

		final OBUser user = request.attrs().get(OBAttrs.USER);
		final String[] idBeansToExport = Json.fromJson(parameterBody.get("idBeans"), String[].class);

		if ((idBeansToExport == null) || (idBeansToExport.length == 0)) {
			return badRequest("Missing parameter [idBeans]");
		}

		documentServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).exportDocuments(idBeansToExport, user);
		return ok();
	}

	/**
	 * Loads the documents whose export was not sent, among the given ids. They are converted to
	 * document information for the user before being serialised.
	 */
	@With(TokenAuthenticationAction.class)
	public Result getDocumentExportNotSend(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();

		final OBUser user = request.attrs().get(OBAttrs.USER);
		final String[] idBeansToExport = Json.fromJson(parameterBody.get("idBeans"), String[].class);
		if ((idBeansToExport == null) || (idBeansToExport.length == 0)) {
			return badRequest("Missing parameter [idBeans]");
		}

		final IDocumentService documentService = documentServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT));
		final Iterable<DocumentBean> docs = documentService.getDocumentExportNotSend(idBeansToExport);
		return ok(Json.toJson(documentService.documentsBeanToDocumentInformation(docs, user)));
	}

	/**
	 * Returns the service's accounting-export check result for the given ids as JSON.
	 */
	@With(TokenAuthenticationAction.class)
	public Result checkAccountingExport(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();
		final String[] idBeanToCheck = Json.fromJson(parameterBody.get("idBeans"), String[].class);
		if ((idBeanToCheck == null) || (idBeanToCheck.length == 0)) {
			return badRequest("Missing parameter [idBeans]");
		}

		return ok(Json.toJson(documentServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).checkAccountingExport(idBeanToCheck)));
	}

	/**
	 * Lists the documents currently in error as JSON; the body is not read.
	 */
	@With(TokenAuthenticationAction.class)
	public Result getDocumentInError(final Http.Request request) {

		return ok(Json.toJson(documentErrorServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).getDocumentInError()));
	}

	/**
	 * Serves the file behind one document in error. It sets both the Content-disposition header
	 * and a separate Filename header to the stored file name.
	 */
	@With(TokenAuthenticationAction.class)
	public Result downloadErrorDocuments(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();

		final DocumentInformation docsInfos = Json.fromJson(parameterBody.get("document"), DocumentInformation.class);
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		// Checked after parsing, so a body without a document key reaches this 400.
		if (docsInfos == null) {
			return badRequest("Missing parameter [document]");
		}
		else {
			final DocumentFile docFile = documentErrorServiceFactory.create(hostContext).downloadErrorDocuments(docsInfos);
			if (docFile != null) {
				try {
					return ok(docFile.getContent()).as(docFile.getContentType()).withHeader("Content-disposition", "attachment; filename=" + docFile.getFilename()).withHeader("Filename",
							docFile.getFilename());
				}
				catch (final IOException e) {
					logger.error(hostContext, "Can't get the content of the database file " + docFile.getId() + " (" + docFile.getFilename() + ")", e);
				}
			}
			// Reached both when no file is found and when reading its content fails; the two cases
			// share this 400.
			logger.error(hostContext, "Can't get the file of the document: " + docsInfos.getID() + " in the database");
			return badRequest("Can't get the file of the document: " + docsInfos.getID() + " in the database");

		}
	}

	/**
	 * Reads the documents key and asks the error service to handle those documents again; the
	 * answer is an empty 200.
	 */
	@With(TokenAuthenticationAction.class)
	public Result reinterpretErrorDocuments(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();
		final DocumentInformation[] docsInfos = Json.fromJson(parameterBody.get("documents"), DocumentInformation[].class);
		if ((docsInfos == null) || (docsInfos.length == 0)) {
			return badRequest("Missing parameter [documents]");
		}
		else {
			documentErrorServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).retryToHandleErrorDocument(Arrays.asList(docsInfos));
			return ok();
		}
	}

	/**
	 * The body key is docs, while the 400 message names docsInfos. The answer body is the text
	 * true or false returned by the error service.
	 */
	@With(TokenAuthenticationAction.class)
	public Result deleteErrorDocuments(final Http.Request request) {
		final JsonNode parameterBody = request.body().asJson();
		final DocumentInformation[] docsInfos = Json.fromJson(parameterBody.get("docs"), DocumentInformation[].class);
		if ((docsInfos == null) || (docsInfos.length == 0)) {
			return badRequest("Missing parameter [docsInfos]");
		}
		else {
			return ok(Boolean.toString(documentErrorServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).deleteErrorDocuments(Arrays.asList(docsInfos))));
		}
	}

	/**
	 * Looks up duplicates of a document from its buyer, third party, optional parent template and
	 * flat indexes. Only presence is checked for each field, so non-string values reach the
	 * service as null.
	 */
	@With(TokenAuthenticationAction.class)
	public Result getDuplicatedDocuments(final Http.Request request) {
		final JsonNode json = request.body().asJson();
		if (json == null) {
			return badRequest("Expecting Json data");
		}
		else if (json.get("buyer") == null) {
			return badRequest("Missing parameter [buyer]");
		}
		else if (json.get("thirdPart") == null) {
			return badRequest("Missing parameter [thirdPart]");
		}
		else if (json.get("documentBeanID") == null) {
			return badRequest("Missing parameter [documentBeanID]");
		}
		else if (json.get("flatDocumentIndexes") == null) {
			return badRequest("Missing parameter [flatDocumentIndexes]");
		}
		final String pBuyer = json.get("buyer").textValue();
		final String pThirdPart = json.get("thirdPart").textValue();
		final String pDocumentBeanID = json.get("documentBeanID").textValue();
		String pParentTemplateID = null;
		if (json.get("parentTemplateID") != null) {
			pParentTemplateID = json.get("parentTemplateID").textValue();
		}
		final FlatDocumentIndexes pFlatDocumentIndexes = Json.fromJson(json.get("flatDocumentIndexes"), FlatDocumentIndexes.class);
		// formatIndexes is applied to the parsed indexes before they reach the duplicate lookup.
		pFlatDocumentIndexes.formatIndexes();
		return ok(Json.toJson(documentBeanServiceFactory.create(request.attrs().get(OBAttrs.OB_CONTEXT)).getDuplicatedDocuments(pDocumentBeanID, pParentTemplateID,
				pBuyer, pThirdPart, pFlatDocumentIndexes)));
	}

	/**
	 * Records the export result of one output of a document for the user. outputType and
	 * exportStatus must match an enum constant name exactly, including case, or valueOf throws
	 * IllegalArgumentException before anything is saved.
	 */
	@With(TokenAuthenticationAction.class)
	public Result saveDocumentExportResult(final Http.Request request, final OBObjectID beanID, final String outputType, final String exportStatus) {
		final OBUser user = request.attrs().get(OBAttrs.USER);
		final HostContext hostContext = request.attrs().get(OBAttrs.OB_CONTEXT);
		final ApplicationOutput outType = ApplicationOutput.valueOf(outputType);
		final DocumentOutput.STATE state = DocumentOutput.STATE.valueOf(exportStatus);

		documentOutputServiceFactory.create(hostContext).setOutputStatus(beanID.getId(), outType, state, user);

		return ok();
	}

}
