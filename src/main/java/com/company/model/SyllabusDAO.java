/*
 * Data-access contract for Syllabus: lookup by id, paged lookups by denomination or over all rows
 * with matching counts, and a factory that needs the required teacher.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface SyllabusDAO
    extends BusinessObjectDAO
{

    public Syllabus findByPersistenceId(Long persistenceId);

    public List<Syllabus> findByDenomination(String denomination, int startIndex, int maxResults);

    public List<Syllabus> find(int startIndex, int maxResults);

    public Long countForFindByDenomination(String denomination);

    public Long countForFind();

    public Syllabus newInstance(String denomination, Teacher teacher);
}
