/*
 * Declares id, number, parallel and unfiltered finders for Grade, each with a matching count.
 * newInstance takes number and parallel, the entity's two required columns, and number is an
 * Integer throughout.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface GradeDAO extends BusinessObjectDAO {


    Grade findByPersistenceId(Long persistenceId);

    List<Grade> findByNumber(Integer number, int startIndex, int pageSize);

    List<Grade> findByParallel(String parallel, int startIndex, int pageSize);

    List<Grade> find(int startIndex, int pageSize);

    Long countForFindByNumber(Integer number);

    Long countForFindByParallel(String parallel);

    Long countForFind();

    Grade newInstance(Integer number, String parallel);
}
