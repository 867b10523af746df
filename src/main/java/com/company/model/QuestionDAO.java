/*
 * Declares Question lookups by persistenceId, by exact description or over all rows, with
 * startIndex and maxResults on the list finds. newInstance takes the description, the entity's
 * only required column.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface QuestionDAO extends BusinessObjectDAO {

    Question findByPersistenceId(Long persistenceId);

    List<Question> findByDescription(String description, int startIndex, int maxResults);

    List<Question> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByDescription(String description);

    Long countForFind();

    Question newInstance(String description);
}
