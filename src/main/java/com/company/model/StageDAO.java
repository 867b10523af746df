/*
 * Declares Stage lookups by persistenceId, exact denomination, exact execution date or all rows,
 * with startIndex and maxResults on the list finds. newInstance takes the two required columns;
 * the plan link is optional, and questions are added through the entity.
 */
package com.company.model;

import java.time.LocalDate;
import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface StageDAO extends BusinessObjectDAO {

    Stage findByPersistenceId(Long persistenceId);

    List<Stage> findByDenomination(String denomination, int startIndex, int maxResults);

    List<Stage> findByExecutionDate(LocalDate executionDate, int startIndex, int maxResults);

    List<Stage> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByDenomination(String denomination);

    Long countForFindByExecutionDate(LocalDate executionDate);

    Long countForFind();

    Stage newInstance(String denomination, LocalDate executionDate);
}
