/*
 * Declares lookup, paging and count operations for Alternative, each named after a named query on
 * the entity, plus a newInstance factory that takes the single required description.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface AlternativeDAO extends BusinessObjectDAO {


    Alternative findByPersistenceId(Long persistenceId);

    List<Alternative> findByDescription(String description, int startIndex, int pageSize);

    List<Alternative> find(int startIndex, int pageSize);

    Long countForFindByDescription(String description);

    Long countForFind();

    Alternative newInstance(String description);
}
