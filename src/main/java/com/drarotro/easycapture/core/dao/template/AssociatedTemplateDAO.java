/*
 * Declares a type with no methods, implemented by AssociatedTemplateDAOMongoImpl.
 */
package com.drarotro.easycapture.core.dao.template;

public interface AssociatedTemplateDAO {
}
