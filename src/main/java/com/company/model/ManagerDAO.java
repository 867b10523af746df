/*
 * Declares data access for Manager: a single lookup by persistenceId, plus name, email and
 * unfiltered list finds with startIndex and maxResults. Each find has a count with the same
 * filter, and newInstance takes a name and an email.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface ManagerDAO extends BusinessObjectDAO {

    Manager findByPersistenceId(Long persistenceId);

    List<Manager> findByName(String name, int startIndex, int maxResults);

    List<Manager> findByEmail(String email, int startIndex, int maxResults);

    List<Manager> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByName(String name);

    Long countForFindByEmail(String email);

    Long countForFind();

    Manager newInstance(String name, String email);
}
