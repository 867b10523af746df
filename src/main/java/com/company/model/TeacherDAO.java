/*
 * Data-access contract for Teacher: lookup by id, paged lookups by name or over all rows, counts
 * for each, and a factory from a name.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface TeacherDAO
    extends BusinessObjectDAO
{

    public Teacher findByPersistenceId(Long persistenceId);

    public List<Teacher> findByName(String name, int startIndex, int maxResults);

    public List<Teacher> find(int startIndex, int maxResults);

    public Long countForFindByName(String name);

    public Long countForFind();

    public Teacher newInstance(String name);
}
