/*
 * Declares data access for Integrant: one lookup by persistenceId, and list finds by name, by
 * email or over all rows that take startIndex and maxResults. Each find has a matching count, and
 * newInstance builds from a name and an email.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface IntegrantDAO extends BusinessObjectDAO {

    Integrant findByPersistenceId(Long persistenceId);

    List<Integrant> findByName(String name, int startIndex, int maxResults);

    List<Integrant> findByEmail(String email, int startIndex, int maxResults);

    List<Integrant> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByName(String name);

    Long countForFindByEmail(String email);

    Long countForFind();

    Integrant newInstance(String name, String email);
}
