/*
 * Declares finders and counts for ImproveAction by id, description, completion flag or none, with
 * each list finder paged by startIndex and pageSize. newInstance takes the description and the
 * completed flag, both required.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface ImproveActionDAO extends BusinessObjectDAO {


    ImproveAction findByPersistenceId(Long persistenceId);

    List<ImproveAction> findByDescription(String description, int startIndex, int pageSize);

    List<ImproveAction> findByCompleted(Boolean completed, int startIndex, int pageSize);

    List<ImproveAction> find(int startIndex, int pageSize);

    Long countForFindByDescription(String description);

    Long countForFindByCompleted(Boolean completed);

    Long countForFind();

    ImproveAction newInstance(String description, Boolean completed);
}
