/*
 * Declares Sheet lookups by persistenceId, by exact denomination or over all rows, with startIndex
 * and maxResults on the list finds. newInstance takes the denomination, the one required column.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface SheetDAO extends BusinessObjectDAO {

    Sheet findByPersistenceId(Long persistenceId);

    List<Sheet> findByDenomination(String denomination, int startIndex, int maxResults);

    List<Sheet> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByDenomination(String denomination);

    Long countForFind();

    Sheet newInstance(String denomination);
}
