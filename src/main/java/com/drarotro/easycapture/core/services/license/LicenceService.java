/*
 * Runs two passes over every stored licence of the host. checkLicences warns when a licence has
 * expired or expires within ALERT_DAYS. resetLicenceOnBirthDate zeroes the page counter on the
 * yearly anniversary of the licence's birth date, at most once per day. Dates are turned into
 * LocalDate in the system default zone, so day comparisons follow the server's time zone.
 */
package com.drarotro.easycapture.core.services.license;

import com.drarotro.common.utils.OBLogger;
import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.dao.licence.LicencesInfoDAO;
import com.drarotro.easycapture.core.dao.licence.LicencesInfoDAOFactory;
import com.drarotro.easycapture.core.model.licence.LicencesInfo;
import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class LicenceService implements ILicenceService {

    /**
     * The warning window is inclusive: 30 days left still warns, 31 does not.
     */
    private static final int ALERT_DAYS = 30;

    private final LicencesInfoDAOFactory licencesInfoDAOFactory;
    private final HostContext hostContext;
    private final OBLogger logger = new OBLogger(LicenceService.class);

    @Inject
    public LicenceService(LicencesInfoDAOFactory pLicencesInfoDAOFactory, @Assisted HostContext pHostContext) {
        this.licencesInfoDAOFactory = pLicencesInfoDAOFactory;
        this.hostContext = pHostContext;
    }

    private static LocalDate toLocalDate(Date pDate) {
        // A null date passes through as null so both callers can skip licences without that date.
        return pDate == null ? null : pDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Override
    public void checkLicences() {
        LocalDate today = LocalDate.now();
        for (LicencesInfo licence : licencesInfoDAOFactory.create(hostContext).getLicencesInfo()) {
            LocalDate expiration = toLocalDate(licence.getExpirationDate());
            if (expiration == null) {
                continue;
            }
            // Counts whole days from today to expiration, so a licence expiring today gives 0 and
            // is reported as expiring in 0 days rather than as expired.
            long daysLeft = ChronoUnit.DAYS.between(today, expiration);
            if (daysLeft < 0) {
                logger.warn(hostContext, "Licence " + licence.getName() + " has expired on " + expiration);
            } else if (daysLeft <= ALERT_DAYS) {
                logger.warn(hostContext, "Licence " + licence.getName() + " expires in " + daysLeft + " days, on " + expiration);
            }
        }
    }

    @Override
    public void resetLicenceOnBirthDate() {
        LocalDate today = LocalDate.now();
        LicencesInfoDAO licencesInfoDAO = licencesInfoDAOFactory.create(hostContext);
        for (LicencesInfo licence : licencesInfoDAO.getLicencesInfo()) {
            LocalDate birthDate = toLocalDate(licence.getBirthDate());
            // Only day and month must match today, and the year is ignored. A licence whose last
            // reset already falls on today is skipped, so repeated runs on the same day reset it
            // once.
            if (birthDate == null || birthDate.getDayOfMonth() != today.getDayOfMonth() || birthDate.getMonth() != today.getMonth()
                    || today.equals(toLocalDate(licence.getLastReset()))) {
                continue;
            }
            licence.setPageCounter(0);
            // Storing the current instant makes the last reset convert back to today, which is
            // what the same-day check above compares.
            licence.setLastReset(new Date());
            licencesInfoDAO.save(licence);
            logger.info(hostContext, "Page counter of licence " + licence.getName() + " reset on its birth date");
        }
    }
}
