/*
 * Declares finders, counts and a factory for Degree. newInstance takes the name and the Manager,
 * the two fields the entity requires.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface DegreeDAO extends BusinessObjectDAO {


    Degree findByPersistenceId(Long persistenceId);

    List<Degree> findByName(String name, int startIndex, int pageSize);

    List<Degree> find(int startIndex, int pageSize);

    Long countForFindByName(String name);

    Long countForFind();

    Degree newInstance(String name, Manager manager);
}
