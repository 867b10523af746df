/*
 * Declares ImprovePlan lookups whose names match the entity's named queries. List finds take
 * startIndex and maxResults, counts return Long, and newInstance takes no arguments, in line with
 * a plan whose only column is nullable.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface ImprovePlanDAO extends BusinessObjectDAO {

    ImprovePlan findByPersistenceId(Long persistenceId);

    List<ImprovePlan> findByDuration(Integer duration, int startIndex, int maxResults);

    List<ImprovePlan> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByDuration(Integer duration);

    Long countForFind();

    ImprovePlan newInstance();
}
