/*
 * Defines licence expiry checks and the page-counter reset on birth dates.
 */
package com.drarotro.easycapture.core.services.license;


public interface ILicenceService {

    void checkLicences();

    void resetLicenceOnBirthDate();
}
