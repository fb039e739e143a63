/*
 * Defines how the state of one output channel is recorded on a stored document, together with the
 * user who set it.
 */
package com.drarotro.easycapture.core.services.document;

import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import com.drarotro.easycapture.core.model.bean.output.DocumentOutput;
import com.drarotro.easycapture.core.model.users.OBUser;
import org.bson.types.ObjectId;

public interface IDocumentOutputService {

    void setOutputStatus(ObjectId pBeanID, ApplicationOutput pOutput, DocumentOutput.STATE pState, OBUser pUser);
}
