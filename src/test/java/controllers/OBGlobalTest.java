/*
 * Tests what OBGlobal does at startup and shutdown, the licence checks and the repeat-scheduling
 * actor. Each test wraps CaptureTestApp in try-with-resources, so the application, the client and
 * the in-process database are always shut down. The test seeds data before start() so that startup
 * processing sees it, then reads the collections directly to check the results.
 */
package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import akka.actor.typed.ActorRef;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.drarotro.common.utils.file.OBFileUtil;
import com.drarotro.easycapture.core.actors.commands.OBCommand;
import com.drarotro.easycapture.core.actors.scheduled.ScheduledID;
import com.drarotro.easycapture.core.actors.scheduled.command.RepeatScheduledCommand;
import com.drarotro.easycapture.context.OBContextManager;
import com.drarotro.easycapture.core.services.license.ILicenceService;
import com.drarotro.easycapture.core.services.license.ILicenceServiceFactory;
import com.drarotro.easycapture.core.services.license.LicenceService;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.mongodb.client.MongoCollection;

import helpers.CaptureTestApp;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.junit.Test;
import org.slf4j.LoggerFactory;

public class OBGlobalTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void startChecksDocumentsAndStopPurgesLogs() throws Exception {
        File leftover = new File(OBFileUtil.getCaptureTemp(), "leftover.pdf");
        leftover.createNewFile();
        try (CaptureTestApp capture = new CaptureTestApp()) {
            ObjectId[] ids = {new ObjectId(), new ObjectId(), new ObjectId()};
            MongoCollection<Document> beans = capture.db.getCollection("documentBean");
            // Three cases for the startup check: the locked bean is expected to be unlocked, the
            // RE_INTERPRETATION bean to become WORKFLOW_DONE, and the unknown BOGUS state to
            // become ERROR.
            beans.insertMany(List.of(new Document("_id", ids[0]).append("state", "TO_VALIDATE").append("locked", true).append("userEditingID", "s1"),
                    new Document("_id", ids[1]).append("state", "RE_INTERPRETATION"),
                    new Document("_id", ids[2]).append("state", "BOGUS")));
            // One entry 91 days old and one from now; after stop() only "new" survives, so the
            // purge cutoff lies somewhere between the two ages.
            capture.db.getCollection("log").insertMany(List.of(new Document("message", "old").append("date", new Date(System.currentTimeMillis() - 91 * DAY)),
                    new Document("message", "new").append("date", new Date())));
            capture.start();
            assertFalse(leftover.exists());
            assertTrue(capture.instanceOf(OBContextManager.class).isJvm64());
            assertEquals(false, beans.find(new Document("_id", ids[0])).first().get("locked"));
            assertEquals("WORKFLOW_DONE", beans.find(new Document("_id", ids[1])).first().get("state"));
            assertEquals("ERROR", beans.find(new Document("_id", ids[2])).first().get("state"));
            // Stopped explicitly so the log check runs after shutdown while the database is still
            // up; the later close() finds app null and skips a second stop.
            capture.stop();
            assertEquals(List.of("new"), capture.db.getCollection("log").distinct("message", String.class).into(new java.util.ArrayList<>()));
        }
    }

    @Test
    public void licencesAlertAndResetOnceOnBirthDate() throws Exception {
        try (CaptureTestApp capture = new CaptureTestApp()) {
            MongoCollection<Document> licences = capture.db.getCollection("licencesInfo");
            // born has a birth date exactly three years before today at local noon, so today is
            // its anniversary. expiring ends in 10 days, expired ended a day ago, and valid ends
            // in 90 days.
            licences.insertMany(List.of(new Document("name", "born").append("birthDate", Date.from(LocalDate.now().minusYears(3).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())).append("pageCounter", 40),
                    new Document("name", "expiring").append("expirationDate", new Date(System.currentTimeMillis() + 10 * DAY)).append("pageCounter", 7),
                    new Document("name", "expired").append("expirationDate", new Date(System.currentTimeMillis() - DAY)),
                    new Document("name", "valid").append("expirationDate", new Date(System.currentTimeMillis() + 90 * DAY))));
            capture.start();
            // The cast to logback's Logger is needed for addAppender. The appender is attached
            // after start, so it only collects messages logged by LicenceService from here on.
            Logger logger = (Logger) LoggerFactory.getLogger(LicenceService.class);
            ListAppender<ILoggingEvent> events = new ListAppender<>();
            events.start();
            logger.addAppender(events);
            // The assisted factory takes the runtime argument, here the host context of the seeded
            // "localhost" host.
            ILicenceService licenceService = capture.instanceOf(ILicenceServiceFactory.class).create(capture.instanceOf(OBContextManager.class).getHostContext("localhost"));
            licenceService.checkLicences();
            licences.updateOne(new Document("name", "born"), new Document("$set", new Document("pageCounter", 5)));
            licenceService.resetLicenceOnBirthDate();
            assertEquals(5, licences.find(new Document("name", "born")).first().get("pageCounter"));
            // A licence without a birth date keeps its counter.
            assertEquals(7, licences.find(new Document("name", "expiring")).first().get("pageCounter"));
            List<String> alerts = events.list.stream().map(ILoggingEvent::getFormattedMessage).filter(m -> m.contains("Licence")).toList();
            assertTrue(alerts.stream().anyMatch(m -> m.contains("expiring expires in")));
            assertTrue(alerts.stream().anyMatch(m -> m.contains("expired has expired")));
            // No alert for the 90-day licence, so the expiry warning window is longer than 10 days
            // and shorter than 90.
            assertFalse(alerts.stream().anyMatch(m -> m.contains("valid")));
        }
    }

    @Test
    public void repeatScheduledCommandRunsAfterItsDelayThenAtEachInterval() throws Exception {
        try (CaptureTestApp capture = new CaptureTestApp().start()) {
            // A TypeLiteral is needed because ActorRef<OBCommand> is generic and a plain Class key
            // would lose the type argument.
            ActorRef<OBCommand> actor = capture.instanceOf(Injector.class).getInstance(Key.get(new TypeLiteral<ActorRef<OBCommand>>() {}));
            AtomicInteger runs = new AtomicInteger();
            // A 300 ms delay then a 200 ms interval should give runs at about 300, 500, 700 and
            // 900 ms. So none is expected by 200 ms, and at least 2 by 900 ms, which leaves room
            // for scheduling jitter.
            actor.tell(new RepeatScheduledCommand(null, ScheduledID.CHECK_LICENCES, Duration.ofMillis(300), Duration.ofMillis(200), runs::incrementAndGet));
            Thread.sleep(200);
            assertEquals(0, runs.get());
            Thread.sleep(700);
            assertTrue(runs.get() >= 2);
        }
    }
}
